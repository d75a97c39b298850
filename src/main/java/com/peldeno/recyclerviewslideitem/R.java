package com.peldeno.recyclerviewslideitem;

public final class R {

    public static final class attr {

        public static final int spanCount = 0x7f010136;

        public static final int layoutManager = 0x7f010135;

        public static final int reverseLayout = 0x7f010137;

        public static final int stackFromEnd = 0x7f010138;
    }

    public static final class dimen {

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090078;
    }

    public static final class id {

        public static final int undoButton = 0x7f0f00b0;

        public static final int undoDescription = 0x7f0f00af;

        public static final int imageViewLeft = 0x7f0f00ac;

        public static final int textViewDescription = 0x7f0f00ad;

        public static final int imageViewRight = 0x7f0f00ae;

        public static final int item_touch_helper_previous_elevation = 0x7f0f0005;
    }

    public static final class layout {

        public static final int item_swipe = 0x7f040035;

        public static final int item_swipe_info = 0x7f040036;

        public static final int item_swipe_undo = 0x7f040037;
    }

    public static final class string {

        public static final int action_undo = 0x7f080068;
    }

    public static final class style {

        public static final int UndoButtonStyle = 0x7f0a0087;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 0x7f010135, 0x7f010136, 0x7f010137,
                0x7f010138
        };

        public static final int RecyclerView_android_orientation = 0x00000000;

        public static final int RecyclerView_spanCount = 0x00000003;

        public static final int RecyclerView_reverseLayout = 0x00000004;

        public static final int RecyclerView_stackFromEnd = 0x00000005;

        public static final int RecyclerView_layoutManager = 0x00000002;
    }
}
