package ly.kite.devicephotopicker;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int layoutManager = 2130968899;
        public static final int reverseLayout = 2130969072;
        public static final int spanCount = 2130969106;
        public static final int stackFromEnd = 2130969114;

    }

    public static final class color {
        private color() {
        }

        public static final int ip_action_bar_colour = 2131099822;
        public static final int ip_label_background_colour = 2131099823;
        public static final int ip_label_text_colour = 2131099824;

    }

    public static final class dimen {
        private dimen() {
        }

        public static final int ip_check_margin = 2131165487;
        public static final int ip_image_default_resize_height = 2131165488;
        public static final int ip_image_default_resize_width = 2131165489;
        public static final int ip_item_margin = 2131165490;
        public static final int ip_label_padding = 2131165491;
        public static final int ip_label_text_size = 2131165492;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165493;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165494;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165495;

    }

    public static final class drawable {
        private drawable() {
        }

        public static final int checkbox_off = 2131230830;
        public static final int checkbox_on = 2131230831;
        public static final int ip_icon_back = 2131231378;
        public static final int ip_icon_check_off = 2131231379;
        public static final int ip_icon_check_on = 2131231380;
        public static final int ip_icon_done = 2131231381;

    }

    public static final class id {
        private id() {
        }

        public static final int image_picker_grid_view = 2131362278;
        public static final int item_done = 2131362331;
        public static final int item_touch_helper_previous_elevation = 2131362333;
        public static final int photo_grid_check_image_view = 2131362479;
        public static final int photo_grid_image_view = 2131362480;
        public static final int photo_grid_item_view = 2131362481;
        public static final int photo_grid_label_text_view = 2131362482;
        public static final int progress_spinner = 2131362511;

    }

    public static final class integer {
        private integer() {
        }

        public static final int ip_grid_columns = 2131427345;

    }

    public static final class layout {
        private layout() {
        }

        public static final int ip_grid_item = 2131558648;
        public static final int ip_screen_grid = 2131558649;

    }

    public static final class menu {
        private menu() {
        }

        public static final int ip_menu = 2131623953;

    }

    public static final class string {
        private string() {
        }

        public static final int title_device_photo_picker = 2131887148;

    }

    public static final class style {
        private style() {
        }

        public static final int Theme_DevicePhotoPicker = 2131952138;
        public static final int Theme_ImagePicker = 2131952139;
        public static final int Theme_ImagePicker_ActionBar = 2131952140;

    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] RecyclerView = {16842948, 16842993, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968899, 2130969072, 2130969106, 2130969114};

        public static final int RecyclerView_android_descendantFocusability = 1;

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_fastScrollEnabled = 2;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

        public static final int RecyclerView_layoutManager = 7;

        public static final int RecyclerView_reverseLayout = 8;

        public static final int RecyclerView_spanCount = 9;

        public static final int RecyclerView_stackFromEnd = 10;

    }
}
