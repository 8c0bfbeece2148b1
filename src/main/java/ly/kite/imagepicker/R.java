package ly.kite.imagepicker;

/*****************************************************
 *
 * R
 *
 *****************************************************/
public final class R
  {

  private  R()
    {
    }

  public static final class attr
    {

    public static final int layoutManager = 0x7f040143;
    public static final int reverseLayout = 0x7f0401f0;
    public static final int spanCount = 0x7f040212;
    public static final int stackFromEnd = 0x7f04021a;

    private  attr()
      {
      }

    }

  public static final class color
    {

    public static final int ip_action_bar_colour = 0x7f0600ae;
    public static final int ip_label_background_colour = 0x7f0600af;
    public static final int ip_label_text_colour = 0x7f0600b0;

    private  color()
      {
      }

    }

  public static final class dimen
    {

    public static final int ip_check_margin = 0x7f07012f;
    public static final int ip_image_default_resize_height = 0x7f070130;
    public static final int ip_image_default_resize_width = 0x7f070131;
    public static final int ip_item_margin = 0x7f070132;
    public static final int ip_label_padding = 0x7f070133;
    public static final int ip_label_text_size = 0x7f070134;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070135;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070136;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070137;

    private  dimen()
      {
      }

    }

  public static final class drawable
    {

    public static final int ip_icon_back = 0x7f080292;
    public static final int ip_icon_check_off = 0x7f080293;
    public static final int ip_icon_check_on = 0x7f080294;
    public static final int ip_icon_done = 0x7f080295;

    private  drawable()
      {
      }

    }

  public static final class id
    {

    public static final int image_picker_grid_view = 0x7f0a01e6;
    public static final int item_done = 0x7f0a021b;
    public static final int item_touch_helper_previous_elevation = 0x7f0a021d;
    public static final int photo_grid_check_image_view = 0x7f0a02af;
    public static final int photo_grid_image_view = 0x7f0a02b0;
    public static final int photo_grid_item_view = 0x7f0a02b1;
    public static final int photo_grid_label_text_view = 0x7f0a02b2;
    public static final int progress_spinner = 0x7f0a02cf;

    private  id()
      {
      }

    }

  public static final class integer
    {

    public static final int ip_grid_columns = 0x7f0b0011;

    private  integer()
      {
      }

    }

  public static final class layout
    {

    public static final int ip_grid_item = 0x7f0d00f8;
    public static final int ip_screen_grid = 0x7f0d00f9;

    private  layout()
      {
      }

    }

  public static final class menu
    {

    public static final int ip_menu = 0x7f0e0011;

    private  menu()
      {
      }

    }

  public static final class style
    {

    public static final int Theme_ImagePicker = 0x7f13020b;
    public static final int Theme_ImagePicker_ActionBar = 0x7f13020c;

    private  style()
      {
      }

    }

  public static final class styleable
    {

    public static final int[] RecyclerView =
      {
      16842948, 16842993,
      2130968814,
      2130968815,
      2130968816,
      2130968817,
      2130968818,
      R.attr.layoutManager,
      R.attr.reverseLayout,
      R.attr.spanCount,
      R.attr.stackFromEnd
      };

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

    private  styleable()
      {
      }

    }

  }
