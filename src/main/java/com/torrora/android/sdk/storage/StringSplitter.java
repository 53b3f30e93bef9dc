package com.torrora.android.sdk.storage;

public class StringSplitter {

    public String[] parts;

    public int count = 0;

    public int partLength = 0;

    public String s = "YOUR_16_CHAR_KEY";

    public void split(int partCount, String s) {
        count = partCount;
        parts = new String[count];
        partLength = s.length() / count;

        for (int i = 0; i < partCount; i++) {
            if(i == partCount - 1){
                parts[i] = s.substring(i * partLength);
            } else {
                parts[i] = s.substring(i * partLength, (i + 1) * partLength);
            }
        }
    }


    public String join() {
        StringBuilder builder = new StringBuilder();

        split(5, s);

        for(int i = 0; i < count; i++){

            if(parts[i]!= null){
                builder.append(parts[i]);
            }
        }
        return builder.toString();
    }

}
