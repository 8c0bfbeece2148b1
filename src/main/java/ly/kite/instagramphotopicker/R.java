package ly.kite.instagramphotopicker;

public final class R
  {
  private R() {}

  public static final class attr
    {
    private attr() {}

    public static final int layoutManager = 0x7f040143;
    public static final int reverseLayout = 0x7f0401f0;
    public static final int spanCount     = 0x7f040212;
    public static final int stackFromEnd  = 0x7f04021a;
    }

  public static final class color
    {
    private color() {}

    public static final int ip_action_bar_colour    = 0x7f0600ae;
    public static final int ip_label_background_colour = 0x7f0600af;
    public static final int ip_label_text_colour = 0x7f0600b0;
    }

  public static final class dimen
    {
    private dimen() {}

    public static final int ip_check_margin         = 0x7f07012f;
    public static final int ip_image_default_resize_height = 0x7f070130;
    public static final int ip_image_default_resize_width   = 0x7f070131;
    public static final int ip_item_margin          = 0x7f070132;
    public static final int ip_label_padding        = 0x7f070133;
    public static final int ip_label_text_size      = 0x7f070134;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070135;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070136;
    public static final int item_touch_helper_swipe_escape_velocity     = 0x7f070137;
    }

  public static final class drawable
    {
    private drawable() {}

    public static final int checkbox_off                        = 0x7f08006e;
    public static final int checkbox_on                         = 0x7f08006f;
    public static final int ic_exit_to_app_black                = 0x7f0800ee;
    public static final int ip_icon_back                        = 0x7f080292;
    public static final int ip_icon_check_off                   = 0x7f080293;
    public static final int ip_icon_check_on                    = 0x7f080294;
    public static final int ip_icon_done                        = 0x7f080295;
    }

  public static final class id
    {
    private id() {}

      public static final int image_picker_grid_view          = 0x7f0a01e6;
      public static final int photo_grid_check_image_view     = 0x7f0a02af;
      public static final int photo_grid_image_view           = 0x7f0a02b0;
      public static final int photo_grid_item_view            = 0x7f0a02b1;
      public static final int photo_grid_label_text_view      = 0x7f0a02b2;
      public static final int progress_spinner                = 0x7f0a02cf;
      public static final int item_done                       = 0x7f0a021b;
      public static final int item_touch_helper_previous_elevation = 0x7f0a021d;
      public static final int item_logout                     = 0x7f0a021c;
      public static final int webview                         = 0x7f0a0401;
    }

  public static final class integer
    {
    private integer() {}

    public static final int ip_grid_columns         = 0x7f0b0011;
    }

  public static final class layout
    {
    private layout() {}

    public static final int ip_grid_item                    = 0x7f0d00f8;
    public static final int ip_screen_grid                  = 0x7f0d00f9;
    public static final int screen_instagram_login          = 0x7f0d0132;
    }

  public static final class menu
    {
    private menu() {}

    public static final int action_bar_menu                 = 0x7f0e0000;
    public static final int ip_menu = 0x7f0e0011;
    }

  public static final class string
    {
    private string() {}

    public static final int button_text_cancel                      = 0x7f120110;
    public static final int button_text_retry                       = 0x7f120113;
    public static final int instagram_alert_dialog_message          = 0x7f1202f2;
    public static final int instagram_alert_dialog_title            = 0x7f1202f3;
    public static final int instagram_error_message                 = 0x7f1202f4;
    public static final int instagram_error_title                   = 0x7f1202f5;
    public static final int title_instagram_login                   = 0x7f12042e;
    public static final int title_instagram_photo_picker            = 0x7f12042f;
    }

  public static final class style
    {
    private style() {}

    public static final int Theme_ImagePicker               = 0x7f13020b;
    public static final int Theme_ImagePicker_ActionBar     = 0x7f13020c;
    public static final int Theme_InstagramPhotoPicker      = 0x7f13020d;
    }

  public static final class styleable
    {
    private styleable() {}

    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation            = 0;
    public static final int RecyclerView_fastScrollEnabled              = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager                  = 7;
    public static final int RecyclerView_reverseLayout                  = 8;
    public static final int RecyclerView_spanCount                      = 9;
    public static final int RecyclerView_stackFromEnd                   = 10;

    public static final int[] RecyclerView = new int[]
      {
      android.R.attr.orientation,
      android.R.attr.descendantFocusability,
      0x7f0400ee,
      0x7f0400ef,
      0x7f0400f0,
      0x7f0400f1,
      0x7f0400f2,
      R.attr.layoutManager,
      R.attr.reverseLayout,
      R.attr.spanCount,
      R.attr.stackFromEnd
      };
    }
  }
