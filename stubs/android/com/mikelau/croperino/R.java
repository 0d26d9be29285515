// Stand-in for the resource class of Croperino (com.mikelau.croperino.R; the library is not served
// here): its one colour the app reads, "gray", is the framework's gray.
package com.mikelau.croperino;

public final class R {

    public static final class color {

        public static final int gray = android.R.color.darker_gray;
    }
}
