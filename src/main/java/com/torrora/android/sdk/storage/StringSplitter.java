/*
 * Cuts a string into a chosen number of pieces stored in parts, and join re-splits key into five
 * pieces and concatenates them in order, so it returns key unchanged.
 */
package com.torrora.android.sdk.storage;

public class StringSplitter {

    public String[] parts;

    public int count = 0;

    public int partLength = 0;

    public String key = "YOUR_16_CHAR_KEY";

    public void split(int partCount, String text) {
        count = partCount;
        parts = new String[count];
        // Integer division puts the remainder in the last piece, so a 16-character text split 5
        // ways gives pieces of 3, 3, 3, 3 and 4 characters.
        partLength = text.length() / count;

        for (int i = 0; i < partCount; i++) {
            if(i == partCount - 1){
                parts[i] = text.substring(i * partLength);
            } else {
                parts[i] = text.substring(i * partLength, (i + 1) * partLength);
            }
        }
    }


    public String join() {
        StringBuilder builder = new StringBuilder();

        split(5, key);

        for(int i = 0; i < count; i++){

            if(parts[i]!= null){
                builder.append(parts[i]);
            }
        }
        return builder.toString();
    }

}
