package android.support.v7.e;

public final class a {
    /**
     * Each RecyclerView_* constant is an index into the RecyclerView array below. The indexes run
     * 0 to 10, one for each of its 11 entries.
     */
    public static final class b {
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        /**
         * The order matters: the entry at position i is read through the constant whose value is
         * i, so reordering entries changes what each index reads.
         */
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772286, 2130772287, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292, 2130772293, 2130772294};
    }

    /**
     * These are standalone IDs, not indexes into an array.
     */
    public static final class a_2 {
        public static final int fastscroll_default_thickness = 2131361913;
        public static final int fastscroll_margin = 2131361914;
        public static final int fastscroll_minimum_range = 2131361915;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361923;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361924;
        public static final int item_touch_helper_swipe_escape_velocity = 2131361925;
    }
}
