/*
 * Holds the string keys, integer codes and value arrays that the toolbar and editor code use to
 * name page types, request parameters, editor states, events, toolbar items and style values.
 * Everything is a static final field, so nothing is computed after class load except building the
 * arrays. Several names share one string value: "d" for both doc tags, "at", "highlight", "emoji",
 * "undo", "redo", "send", "tlist", "olist", "ulist", "bold", "italic", "underline", "strike" and
 * "clearStyle". Code comparing with equals() cannot tell which constant produced such a value, and
 * two of them cannot appear as labels in one switch.
 */
package io.alicloud.databox.note.toolbar.util;

/**
 * 常量类
 */
public class Const {

  // 通讯类型，文档
  public static final String PAGE_TYPE_DOC = "d";
  // 通讯类型，表格
  public static final String PAGE_TYPE_SHEET = "s";
  // 类型，文档
  public static final String DOCUMENT = "document";
  // 类型，文档
  public static final String DOCUMENT_TYPE = "d";
  // 类型，表格
  public static final String SPREADSHEET = "spreadsheet";
  // 类型，表格
  public static final String SPREADSHEET_TYPE = "s";

  // 正式地址
  public static final String PUB_URL = "https://" + "alidocs.dingtalk" + ".com";

  // 日常地址
  public static final String DAILY_URL = "http://" + "dev-alidocs.dingtalk" + ".com";

  // 预发地址
  public static final String PRE_URL = "https://" + "pre-alidocs.dingtalk" + ".com";

  /**
   * The two mode values differ only by the "never_" prefix, so a match must be exact rather than
   * by contains() or suffix.
   */
  public static final String MODE_WITH_KEYBOARD_SHOW = "show_with_keyboard";
  public static final String MODE_NEVER_WITH_KEYBOARD_SHOW = "never_show_with_keyboard";

  //业务版本
  public static final String BIZ_VERSION = "10";
  // 业务版本，请求参数名称
  public static final String PARAM_VER = "biz_ver";
  //动态能力参数字段
  public static final String DD_SHOWMENU = "showmenu";
  /**
   * These two are parameter names, and RT_TYPE_IGNORE_PARAM is the string "1", not an int, so it
   * must be compared with equals() against string input.
   */
  public static final String DD_FUNC_RT = "dd_func_rt";
  public static final String DD_RT_TYPE = "dd_rt_type";
  public static final String RT_TYPE_IGNORE_PARAM = "1";

  //action
  public static final String EDIT = "edit";

  /**
   * Used as the Log tag by BaseEditorToolBarActivity when editor setup throws, so filtering logcat
   * on this value shows that failure.
   */
  public static final String DT_EDITOR = "dt_editor";


  // 编辑器状态：异常状态
  public static final int STATE_INVALID = -100;
  // 编辑器状态：禁止状态
  public static final int STATE_DISABLE = -1;
  // 编辑器状态：缺省状态
  public static final int STATE_NORMAL = 0;
  // 编辑器状态：选中状态
  public static final int STATE_SELECTED = 1;

  // 工具栏Item不可见状态
  public static final int STATE_INVISIBLE = -2;

  // 事件
  public static final String NAME_TYPE = "type";
  // 展示进度条
  public static final String SHOWN_PROGRESS_BAR = "shownProgressBar";
  // 事件：焦点
  public static final String KEY_NOTIFY_PAGE_FOCUS = "focus";
  // 键盘
  public static final String KEY_KEYBOARD = "keyboard";
  // 自动换行
  public static final String KEY_AUTO_LINE = "wordWrap";
  // 背景色
  public static final String KEY_BG_COLOR = "highlight";
  // 边框样式
  public static final String KEY_BORDER_STYLE = "borderStyle";
  // 边框颜色
  public static final String KEY_BORDER_COLOR = "borderColor";
  // 边框类型
  public static final String KEY_BORDER_TYPE = "borderType";
  // 面板可见状态
  public static final String KEY_NOTIFY_PANEL_VISIBLE = "panelVisible";
  /**
   公共键复用
   */
  public static final String KEY_AT = "at";
  /**
   文档键值
   */
  // 插入图片
  public static final String KEY_INSERT_IMAGE = "insertImage";
  // 插入图片v2
  public static final String KEY_INSERT_IMAGE_V2 = "insertImageV2";
  // 插入水平线
  public static final String KEY_INSERT_HORIZONTAL_LINE = "hr";
  // 插入链接
  public static final String KEY_INSERT_LINK = "insertLink";
  // 插入表格
  public static final String KEY_INSERT_TABLE = "insertTable";

  /**
   表格键值
   */
  public static final String KEY_INSERT_LEFT_COLUMN = "insertLeftCol";
  /**
   * The side-specific keys (left, right, up, bottom) are separate from the generic insertColumn
   * and insertRow keys, and each of the column and row keys below has its own string.
   */
  public static final String KEY_INSERT_RIGHT_COLUMN = "insertRightCol";
  public static final String KEY_INSERT_BOTTOM_ROW = "insertBottomRow";
  public static final String KEY_INSERT_UP_ROW = "insertUpRow";
  public static final String KEY_INSERT_COLUMN = "insertColumn";
  public static final String KEY_INSERT_ROW = "insertRow";
  public static final String KEY_DELETE_COLUMN = "deleteColumn";
  public static final String KEY_DELETE_ROW = "deleteRow";
  /**
   * merge and unmerge are plain lowercase words, unlike the camelCase keys around them.
   */
  public static final String KEY_CELL_MERGE = "merge";
  public static final String KEY_CELL_UNMERGE = "unmerge";
  /**
   * The five follow keys below each have a different string, so each needs its own handling.
   */
  public static final String KEY_SHOW_FOLLOW_CHANGE = "showFollowChange";
  public static final String KEY_SHOW_ALL_FOLLOW = "showAllFollow";
  public static final String KEY_FOLLOW_ALL = "followAll";
  public static final String KEY_FOLLOW_AREA = "followArea";
  public static final String KEY_REMOVE_ALL_FOLLOW = "removeAllFollow";

  /**
   * Same value as ELEMENT_TOOL_ITEM_EMOJI, so an "emoji" string matches both names.
   */
  public static final String KEY_EMOJI = "emoji";
  public static final String KEY_TOOLBAR_VIEW_TOGGLE = "toolbarToggle";
  public static final String KEY_TOOLBAR_UPDATE_ITEMS = "toolbarUpdateItems";
  public static final String KEY_SCREENSHOTS = "screenshots";
  /**
   * Written in snake_case unlike the camelCase keys above, so it must be matched exactly as
   * written.
   */
  public static final String KEY_MARK_TIME = "mark_time";

// 工具栏item部分

  // 针对表格(操作 - 展开表格工具栏后的工具栏ui)
  public static final String ELEMENT_TOOL_ITEM_CELL = "cell";

  // 增缩进
  public static final String ELEMENT_TOOL_ITEM_INCREASE_INDENT = "inIndent";
  // 减缩进
  public static final String ELEMENT_TOOL_ITEM_DECREASE_INDENT = "deIndent";
  // 清除格式
  public static final String ELEMENT_TOOL_ITEM_CLEAR_FORMAT = "clearStyle";
  // 加粗
  public static final String ELEMENT_TOOL_ITEM_BOLD = "bold";
  // 斜体
  public static final String ELEMENT_TOOL_ITEM_ITALIC = "italic";
  // 下划线
  public static final String ELEMENT_TOOL_ITEM_UNDERLINE = "underline";
  // 删除线
  public static final String ELEMENT_TOOL_ITEM_STRIKETHROUGH = "strike";
  //有序列表
  public static final String ELEMENT_TOOL_ITEM_OLIST = "olist";
  //无序列表
  public static final String ELEMENT_TOOL_ITEM_ULIST = "ulist";
  //线条
  public static final String ELEMENT_TOOL_ITEM_LINE = "line";
  //代办
  public static final String ELEMENT_TOOL_ITEM_TODO = "todo";
  // 撤消
  public static final String ELEMENT_TOOL_ITEM_UNDO = "undo";

  // 重做
  public static final String ELEMENT_TOOL_ITEM_REDO = "redo";

  // AT
  public static final String ELEMENT_TOOL_ITEM_AT = "at";

  // 键盘上方表情按钮Key
  public static final String ELEMENT_TOOL_ITEM_EMOJI = "emoji";

  /**
   * Toolbar item key with no type-specific prefix, unlike docformat and tableformat.
   */
  public static final String ELEMENT_TOOL_ITEM_FORM = "form";

  // 键盘上方图片按钮Key
  public static final String ELEMENT_TOOL_ITEM_IMAGE = "image";

  public static final String ELEMENT_TOOL_ITEM_ALIGNMENT = "alignment";

  // 修改格式
  public static final String ELEMENT_TOOL_ITEM_TEXT_DOC = "docformat";

  // 修改表格格式
  public static final String ELEMENT_TOOL_ITEM_TEXT_SHEET = "tableformat";

  // 修改公告格式
  public static final String ELEMENT_TOOL_ITEM_TEXT_ANOUNCE = "anounceformat";

  // 修改文本
  public static final String ELEMENT_TOOL_ITEM_TEXT_A = "a-text";

  // 文档插入
  public static final String ELEMENT_TOOL_ITEM_INSERT_DOC = "docinsert";

  // 表格插入
  public static final String ELEMENT_TOOL_ITEM_INSERT_SHEET = "tableinsert";

  /**
   * The text1, text2, insert1, insert1v2 and insert2 keys each have a separate string, so adding a
   * numbered variant means adding a new constant.
   */
  public static final String ELEMENT_TOOL_ITEM_TEXT_1 = "text1";

  public static final String ELEMENT_TOOL_ITEM_TEXT_2 = "text2";

  public static final String ELEMENT_TOOL_ITEM_INSERT_1 = "insert1";

  /**
   * Differs from insert1 only by the "v2" suffix, as KEY_INSERT_IMAGE_V2 does from
   * KEY_INSERT_IMAGE.
   */
  public static final String ELEMENT_TOOL_ITEM_INSERT_1_V2 = "insert1v2";

  // 修改日期
  public static final String ELEMENT_TOOL_ITEM_DATE = "date";

  // 修改表格
  public static final String ELEMENT_TOOL_ITEM_SHEET = "table";

  // 修改关注
  public static final String ELEMENT_TOOL_ITEM_FOLLOW = "follow";

  // 修改分割线
  public static final String ELEMENT_TOOL_ITEM_HORIZONTAL_LINE = "hline";

  /**
   * Distinct from insert1 and insert1v2 even though it sits apart from them here.
   */
  public static final String ELEMENT_TOOL_ITEM_INSERT_2 = "insert2";

  // 修改链接
  public static final String ELEMENT_TOOL_ITEM_LINK = "link";

  /**
   * Same string as TLIST_VALUE, so both names refer to one "tlist" value.
   */
  public static final String ELEMENT_TOOL_ITEM_TLIST = "tlist";

  // 发送按钮
  public static final String ELEMENT_TOOL_ITEM_SEND = "send";

  // ----------------------键盘撤销重做start---------------------------
  // 重做
  public static final String REDO = "redo";
  // 撤消
  public static final String UNDO = "undo";
  // ----------------------键盘撤销重做end---------------------------
  // ----------------------发送数据定义start---------------------------
  public static final String SEND = "send";
  // ----------------------发送数据定义end---------------------------

  // ----------------------样式定义start---------------------------

  public static final String TLIST_VALUE = "tlist";

  // 加粗、斜体、下划线、删除线
  public static final String FONT_BIUS = "bius";

  // 删除
  public static final String FONT_DELETE = "del";

  // 回车
  public static final String FONT_ENTER = "enter";

  // 间距
  public static final String FONT_SPACE = "space";

  // 对齐（文档）
  public static final String FONT_ALIGN = "align";

  // 行对齐（表格）
  public static final String FONT_HALIGN = "hAlign";

  // 列对齐（表格）
  public static final String FONT_VALIGN = "vAlign";

  // 加粗
  public static final String FONT_BOLD = "bold";

  // 斜体
  public static final String FONT_ITALIC = "italic";

  // 下划线
  public static final String FONT_UNDERLINE = "underline";

  // 删除线
  public static final String FONT_STRICKOUT = "strike";

  // 列表
  public static final String LIST = "list";

  // 样式
  public static final String FONT_STYLE = "heading";

  // 文字颜色
  public static final String FONT_TEXT_COLOR = "color";

  // 背景颜色
  public static final String FONT_BG_COLOR = "highlight";

  // 文字大小
  public static final String FONT_TEXT_SIZE = "sz";

  // 清除格式
  public static final String FONT_CLEAR_STYLE = "clearStyle";

  // 插入日期
  public static final String FONT_DATE_AND_TIME = "dateAndTime";

  // 删除日期
  public static final String FONT_CLEAR_DATE_TIME = "clearDateAndTime";

  // 展示类型
  public static final String FONT_DISPLAY_TYPE = "displayType";

  // 引用
  public static final String BLOCK_QUOTE = "blockquote";

  // 移动
  public static final String MOVE = "move";

  // 向上
  public static final String MOVE_UP = "up";

  // 向下
  public static final String MOVE_DOWN = "down";

  // 向右缩进
  public static final String INDENT_RIGHT = "indentRight";

  // 向左缩进
  public static final String INDENT_LEFT = "indentLeft";

  // 事件：@提及
  public static final String COMMAND_MENTION = "mention";

  // ----------------------方向定义start---------------------------
  // 向上
  public static final String UP_WARD = "upward";
  // 向下
  public static final String DOWN_WARD = "downward";
  // ----------------------方向定义end---------------------------

  // ----------------------列表定义start---------------------------
  // 列表
  public static final String LIST_OLIST = "olist";
  /**
   * Same string values as ELEMENT_TOOL_ITEM_ULIST and ELEMENT_TOOL_ITEM_OLIST.
   */
  public static final String LIST_ULIST = "ulist";
  /**
   * Order is unordered list first: index 0 gives "ulist" and index 1 gives "olist", so code that
   * maps by index depends on this order.
   */
  public static final String[] LIST_VALUE = new String[] {LIST_ULIST, LIST_OLIST};
  // ----------------------列表定义end---------------------------


  // ----------------------文档 Style 定义start---------------------------
  // 标题
  public static final String[] FONT_STYLE_VALUE = new String[] {"heading-1", "heading-2",
      "heading-3", "heading-4", "paragraph"};
  /**
   * Vertical alignment values, top to bottom; "center" also appears in both horizontal arrays
   * below, so the value alone does not show which axis it belongs to.
   */
  public static final String[] FONT_VALIGN_VALUE = new String[] {"top", "center", "bottom"};
  /**
   * Sheet horizontal alignment has three entries, indices 0 to 2.
   */
  public static final String[] SHEET_HALIGN_VALUE = new String[] {"left", "center", "right"};

  /**
   * The document version repeats the sheet entries at the same indices and adds "justify" at index
   * 3, so index 3 is valid only for documents.
   */
  public static final String[] DOC_HALIGN_VALUE = new String[] {"left", "center", "right",
      "justify"};

  // ----------------------文档 Style 定义end---------------------------

  // *****表格*****
  //表格边框下拉类型
  public static final String VALUE_BORDER_TYPE[] = new String[] {"none", "top", "bottom", "left", "right",
      "outline", "inside", "all"};

  // 表格边框线型
  // 极细线
  public static final int KEY_BORDER_HAIR_STYLE = 7;
  // 点线
  public static final int KEY_BORDER_DOTTED_STYLE = 4;
  /**
   * 双点划线
   */
  public static final int KEY_BORDER_DASH_DOT_DOT_STYLE = 11;
  /**
   * 点划线
   */
  public static final int KEY_BORDER_DASH_DOT_STYLE = 9;
  /**
   * 虚线
   */
  public static final int KEY_BORDER_DASHED_STYLE = 3;
  /**
   * 细实线
   */
  public static final int KEY_BORDER_THIN_STYLE = 1;
  /**
   * 中等双点划线
   */
  public static final int KEY_BORDER_MEDIUM_DASH_DOT_DOT_STYLE = 12;
  /**
   * 中等点划线
   */
  public static final int KEY_BORDER_MEDIUM_DASH_DOT_STYLE = 10;
  /*
   * 中等虚线
   */
  public static final int KEY_BORDER_MEDIUM_DASH_STYLE = 8;
  /*
   * 中等实线
   */
  public static final int KEY_BORDER_MEDIUM_STYLE = 2;
  /**
   * 斜点划线
   */
  public static final int KEY_BORDER_SLANTED_DASH_DOT_STYLE = 13;
  /**
   * 粗实线
   */
  public static final int KEY_BORDER_THICK_STYLE = 5;
  /**
   * 双实线
   */
  public static final int KEY_BORDER_DOUBLE_STYLE = 6;

  /**
   * Lists the border codes in menu order, not numeric order: index 0 gives 7 (hair), index 5 gives
   * 1 (thin), and 13 (slanted dash dot) sits at index 7 between 12 and 10. The ints are autoboxed
   * to Integer in this Object[], so reading an element gives an Integer to compare with equals()
   * or unbox.
   */
  public static final Object[] KEY_BORDER_STYLE_VALUE = new Object[] {
      KEY_BORDER_HAIR_STYLE,
      KEY_BORDER_DOTTED_STYLE,
      KEY_BORDER_DASH_DOT_DOT_STYLE,
      KEY_BORDER_DASH_DOT_STYLE,
      KEY_BORDER_DASHED_STYLE,
      KEY_BORDER_THIN_STYLE,
      KEY_BORDER_MEDIUM_DASH_DOT_DOT_STYLE,
      KEY_BORDER_SLANTED_DASH_DOT_STYLE,
      KEY_BORDER_MEDIUM_DASH_DOT_STYLE,
      KEY_BORDER_MEDIUM_DASH_STYLE,
      KEY_BORDER_MEDIUM_STYLE,
      KEY_BORDER_THICK_STYLE,
      KEY_BORDER_DOUBLE_STYLE
  };
}
