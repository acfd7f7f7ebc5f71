/*
 * Static helpers that parse integers without throwing, strip file extensions, and format
 * millisecond counts as clock-style text.
 */
package app.util;

import java.io.File;

public class StringUtils2 {

    /**
     * Any failure, including null or overflow, yields 0, which cannot be told apart from a real
     * "0".
     */
    public static int parseIntSafe(String str){
        int r;
        try {
            r = Integer.parseInt(str);
        }catch (Exception e){
            r =0;
        }
        return r;
    }

    public static String formatMinutesSeconds(long ms) {
        int seconds = Long.valueOf(ms / 1000).intValue();
        // Whole hours are dropped: 3,725,000 ms is 3725 s, leaving 125 s, which prints "02:05".
        seconds = seconds % (60 * 60);
        int minutes = seconds / 60;
        //minutes:seconds
        seconds = seconds % 60;
        StringBuilder sb = new StringBuilder();
        sb.append((minutes < 10 ? "0" : "") + minutes).append(":").
                append((seconds < 10 ? "0" : "") + seconds);
        return sb.toString();
    }

    public static String fileBaseName(File file) {
        return stripExtension(file.getName());
    }

    public static String stripExtension(String name) {
        int index = name.lastIndexOf(".");
        // Requiring index > 0 keeps dot-files like ".config" whole. "a.tar.gz" becomes "a.tar".
        if (index > 0) {
            name = name.substring(0, index); //去除扩展名
        }
        return name;
    }

    public static String formatDuration(long ms) {
        int seconds = Long.valueOf(ms / 1000).intValue();
        int hours = seconds / 3600;//1(h)=3600(s)
        int days = hours / 24;
        // From one day up, only days and leftover hours print: 93,600,000 ms is 26 h, giving "1d
        // 2h".
        if (days>=1){ // ？d ？h
            StringBuilder builder = new StringBuilder();
            builder.append(days).append("d").append(" ").append((hours % 24)).append("h");
            return builder.toString();
        }else {
            seconds = seconds % (60 * 60);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            StringBuilder sb = new StringBuilder();
            // Under a day: 3,725,000 ms prints "01:02:05".
            sb.append((hours < 10 ? "0" : "") + hours).append(":")
                    .append((minutes < 10 ? "0" : "") + minutes).append(":")
                    .append((seconds < 10 ? "0" : "") + seconds);
            return sb.toString();
        }
    }

}
