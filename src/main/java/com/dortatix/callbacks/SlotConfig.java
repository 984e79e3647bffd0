/*
 * Turns a rule into an ordered list of slots and hands them out one at a time through nextSlot.
 * parse resets both the list and the cursor, so every parse starts over from the first slot. rule
 * must not be null.
 */
package com.dortatix.callbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * The slots of a rule: separated by ';', each "type,sourceId,timeout,displayMode,count",
 * only the type required.
 */
public final class SlotConfig {

    public String spaceId = "";
    private final List<AdSlot> slots = new ArrayList<>();
    private int next;

    public void parse(String rule, String spaceId) {
        this.spaceId = spaceId;
        slots.clear();
        next = 0;
        // Any part whose numbers do not parse is dropped whole. For example, "3,src,4000;x,src2;8"
        // gives slots of type 3 and type 8, the first with a 4000 timeout, and an empty rule gives
        // no slots.
        for (String part : rule.split(";")) {
            String[] fields = part.split(",");
            try {
                AdSlot slot = new AdSlot();
                slot.type = Integer.parseInt(fields[0].trim());
                if (fields.length > 1) slot.sourceId = fields[1].trim();
                if (fields.length > 2) slot.timeout = Integer.parseInt(fields[2].trim());
                if (fields.length > 3) slot.displayMode = Integer.parseInt(fields[3].trim());
                if (fields.length > 4) slot.count = Integer.parseInt(fields[4].trim());
                slots.add(slot);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public AdSlot nextSlot() {
        // Returns null once every slot has been handed out, until the next parse.
        return next < slots.size() ? slots.get(next++) : null;
    }
}
