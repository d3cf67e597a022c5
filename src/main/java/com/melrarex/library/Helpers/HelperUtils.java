package com.melrarex.library.Helpers;

import java.util.Date;

public class HelperUtils {

    /**
     * Tells whether an optional module's class can be loaded.
     */
    public static boolean isClass(String className) {
        try {
            // forName also runs the class's static initializers the first time it loads.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Whole minutes from earlier to later.
     */
    public static long getMinutes(Date later, Date earlier) {
        // The long division truncates: 119 seconds gives 1. An earlier date that lies after later
        // gives 0 or less.
        return (later.getTime() - earlier.getTime()) / 60000;
    }
}
