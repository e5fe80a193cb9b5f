/*
 * Builds the preview text for a chat conversation's last message: the body, or a summary of its
 * attachments when the body is empty. Attachments are counted per type into an insertion-ordered
 * map, which is rebuilt so the most frequent type comes first. Its entries are then rendered as
 * "count label" joined by commas.
 */
package com.ralvevex.app608.util;

import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.file.ServerAttachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LastMessageBuilder {
    private static final String VIDEO = " video(-s)";
    private static final String IMAGE = " image(-s)";
    private static final String AUDIO = " audio(-s)";
    private static final String FILE = " file(-s)";

    /**
     * Passed as the order flag to sortByComparator, where true sorts counts ascending and false
     * sorts them descending.
     */
    private static boolean ASC = true;
    private static boolean DESC = false;

    public static String getLastMessage(ChatConversation model) {
        String message = model.lastMessage().body();

        if(Utils.isEmpty(message)) {
            // Reached only for an empty body; a message with no attachments then yields an empty
            // preview.
            message = getLastMessageString(getAttachmentsMessage(model.lastMessage().attachments()));
        }

        return message;
    }

    /**
     * An empty map gives an empty string. Type 3 and unknown types add no
     * text but still get a separator.
     */
    private static String getLastMessageString(LinkedHashMap<Integer, Integer> map) {
        StringBuilder builder = new StringBuilder();

        List<Map.Entry<Integer, Integer>> l = new ArrayList<>(map.entrySet());

        if (l.isEmpty()) {
            return "";
        }

        // Entries are compared by equals on key and value, and keys are unique in the map, so only
        // the final entry matches last.
        Map.Entry<Integer, Integer> last = l.get(l.size() - 1);

        // Iterates the map rather than the list; both follow the same insertion order, so last
        // really is the final element seen.
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {

            switch (entry.getKey()) {
                case 0:
                    builder.append(entry.getValue()).append(IMAGE);
                    break;
                case 1:
                    builder.append(entry.getValue()).append(VIDEO);
                    break;
                case 2:
                    builder.append(entry.getValue()).append(AUDIO);
                    break;
                case 4:
                    builder.append(entry.getValue()).append(FILE);
                    break;
            }
            // Example: {0=3, 4=1} gives "3 image(-s), " and then "1 file(-s)", with no separator
            // after the last entry.
            if(!entry.equals(last)) {
                builder.append(", ");
            }
        }
        return String.valueOf(builder);
    }

    private static LinkedHashMap<Integer, Integer> getAttachmentsMessage(List<ServerAttachment> attachments) {
        LinkedHashMap<Integer, Integer> typeQuantityList = new LinkedHashMap<>();

        for (ServerAttachment attachment : attachments) {
            Integer type = attachment.type();
            // Counts attachments per type in first-seen order, e.g. types [1, 0, 0] give {1=1,
            // 0=2}.
            if (typeQuantityList.containsKey(type)) {
                int value = typeQuantityList.get(type);
                typeQuantityList.put(type, value + 1);
            } else {
                typeQuantityList.put(type, 1);
            }
        }

        // With DESC, {1=1, 0=2} becomes {0=2, 1=1}, which renders as "2 image(-s), 1 video(-s)".
        return sortByComparator(typeQuantityList, DESC);
    }

    private static LinkedHashMap<Integer, Integer> sortByComparator(final LinkedHashMap<Integer, Integer> unsortMap, final boolean order) {

        List<Map.Entry<Integer, Integer>> list = new LinkedList<>(unsortMap.entrySet());

        // Collections.sort is stable, so types with equal counts keep their first-seen order.
        Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                if (order) {
                    return o1.getValue().compareTo(o2.getValue());
                } else {
                    return o2.getValue().compareTo(o1.getValue());
                }
            }
        });

        // A fresh LinkedHashMap keeps the sorted order of insertion, which the rendering loop
        // relies on.
        LinkedHashMap<Integer, Integer> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }
}
