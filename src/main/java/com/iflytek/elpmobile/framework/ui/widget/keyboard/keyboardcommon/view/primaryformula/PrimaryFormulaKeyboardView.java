/*
 * Builds a formula keypad whose cells are read from a JSON asset and laid out by a TableView
 * through PrimaryTableDataAdapter. Each constructor creates cellDataList, then initViews inflates
 * the layout, fills that list through loadCellData and gives it to the adapter together with a
 * KeyboardCellClickListener. On each tap, that listener reads cellDataList and confirmCell back
 * from this view. setSelectedIndex switches the confirm cell between a next state and a finish
 * state by updating confirmCell.mHasNext and its icon. The mode numbers 10, 9 and 18 appear both
 * in the menu entries built by init and in setKeyboardMode.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.DrawableRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.StringIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyboardConfig;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ScreenUtil2;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.BaseKeyboardView;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.KeyboardFactory;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.table.PrimaryTableDataAdapter;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.table.TableCellData;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.table.TableView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryFormulaKeyboardView extends BaseKeyboardView {

    protected List<TableCellData> cellDataList;
    protected LinearLayout containerLayout;
    protected TableView tableView;
    protected PrimaryTableDataAdapter tableAdapter;
    /**
     * Set by loadCellData to the cell whose value is PRIMARY_CONFIRM; it stays null if the asset
     * has no such cell.
     */
    protected InnerTableCellData confirmCell;
    protected Context context;

    static {
        int hp_ic_key_0 = DrawableRes.hp_ic_key_0;
        int hp_ic_key_1 = DrawableRes.hp_ic_key_1;
        int hp_ic_key_2 = DrawableRes.hp_ic_key_2;
        int hp_ic_key_3 = DrawableRes.hp_ic_key_3;
        int hp_ic_key_4 = DrawableRes.hp_ic_key_4;
        int hp_ic_key_5 = DrawableRes.hp_ic_key_5;
        int hp_ic_key_6 = DrawableRes.hp_ic_key_6;
        int hp_ic_key_7 = DrawableRes.hp_ic_key_7;
        int hp_ic_key_8 = DrawableRes.hp_ic_key_8;
        int hp_ic_key_9 = DrawableRes.hp_ic_key_9;
        int hp_ic_key_del = DrawableRes.hp_ic_key_del;
        int hp_ic_key_divide = DrawableRes.hp_ic_key_divide;
        int hp_ic_key_dot = DrawableRes.hp_ic_key_dot;
        int hp_ic_key_equal = DrawableRes.hp_ic_key_equal;
        int hp_ic_key_frac = DrawableRes.hp_ic_key_frac;
        int hp_ic_key_less = DrawableRes.hp_ic_key_less;
        int hp_ic_key_minus = DrawableRes.hp_ic_key_minus;
        int hp_ic_key_more = DrawableRes.hp_ic_key_more;
        int hp_ic_key_mutilpy = DrawableRes.hp_ic_key_mutilpy;
        int hp_ic_key_plus = DrawableRes.hp_ic_key_plus;
        int bg_keyboard_key_blue = DrawableRes.bg_keyboard_key_blue;
        int selector_composition_keyboard_bg = DrawableRes.selector_composition_keyboard_bg;
    }

    public PrimaryFormulaKeyboardView(Context context) {
        super(context);
        // The list must exist before initViews runs, because loadCellData clears and fills this
        // same instance.
        cellDataList = new ArrayList<>();
        this.context = context;
        initViews(context);
    }

    public PrimaryFormulaKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellDataList = new ArrayList<>();
        this.context = context;
        initViews(context);
    }

    public PrimaryFormulaKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cellDataList = new ArrayList<>();
        this.context = context;
        initViews(context);
    }

    protected void initViews(Context context) {

        // Inflating with this view as parent and attach set to true makes the returned view this
        // keyboard, so both lookups search the inflated children.
        View view = LayoutInflater.from(context).inflate(LayoutRes.primary_formula_keyboard_view, this, true);
        containerLayout = view.findViewById(ResourceIds.primary_formula_keyboard_view);
        tableView = view.findViewById(ResourceIds.tableview);

        // Cell data has to be loaded before the adapter is built, since the adapter receives this
        // list; the return value is not needed because the field itself is filled.
        loadCellData(context);

        tableAdapter = new PrimaryTableDataAdapter(this.context, cellDataList, 4, 6, new KeyboardCellClickListener(this));
        // The width is the screen width minus the value returned by
        // KeyboardFactory.getKeyboardType(); reset applies the same formula again later.
        int tableWidth = ScreenUtil2.getScreenWidth(this.context) - KeyboardFactory.getKeyboardType();
        tableView.setAdapter(tableWidth, tableAdapter);
    }

    @Override
    public void setSelectedIndex(int index, int total, boolean isLubentest) {
        super.setSelectedIndex(index, total, isLubentest);
        if (tableAdapter == null) {
            return;
        }
        PrimaryKeyItemView itemView = tableAdapter.getItemView("PRIMARY_CONFIRM");
        if (itemView == null) {
            return;
        }

        // For example, index 0 of total 3 gives next, index 2 of 3 gives finish, and a total of 1
        // gives finish unless isLubentest is set.
        boolean hasNext = (total > 1 && index < total - 1) || isLubentest;
        if (confirmCell != null) {
            confirmCell.mHasNext = hasNext;
        }

        String resName = hasNext ? "kb_icon_next" : "kb_icon_finish";
        int resId = getIconResId(resName);
        // getIdentifier returns 0 for an unknown name, so a missing drawable leaves the icon
        // unchanged, and an icon that is already the same is not set again.
        if (resId > 0 && resId != itemView.getResId()) {
            itemView.setResId(resId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void init(Context context) {
        KeyboardConfig configLeft = new KeyboardConfig(
                10,
                DrawableRes.ic_keyboard_left,
                context.getResources().getString(StringIds.pre_space), 6);
        KeyboardConfig configRight = new KeyboardConfig(
                9,
                DrawableRes.ic_keyboard_right,
                context.getResources().getString(StringIds.next_space), 6);
        KeyboardConfig configHide = new KeyboardConfig(
                6,
                18,
                DrawableRes.hide_keyboard,
                context.getResources().getString(StringIds.formula_hide),
                false, true, false);

        keyboardMenuList.clear();
        keyboardMenuList.add(configLeft);
        keyboardMenuList.add(configRight);
        keyboardMenuList.add(configHide);
    }

    // mode values match the menu entries built in init()
    @Override
    public void setKeyboardMode(int mode) {
        // Each handled mode needs a listener; any mode other than these three is ignored.
        switch (mode) {
            case 10:
                if (keyboardListener != null) {
                    keyboardListener.onShow();
                }
                break;
            case 9:
                if (keyboardListener != null) {
                    keyboardListener.onHide();
                }
                break;
            case 18:
                if (keyboardListener != null) {
                    keyboardListener.onSelect(4);
                }
                break;

        }
    }

    /**
     * Parses the asset as a JSON array of cell objects whose numeric fields are stored as strings.
     * It returns the filled list, or null after a JSON or IO error, leaving the list empty or
     * partly filled. A missing or non-numeric row, column or span makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    private List<TableCellData> loadCellData(Context context) {
        cellDataList.clear();
        AssetManager assetManager = context.getAssets();
        InputStream is = null;

        try {
            is = assetManager.open(getKeyboardConfigFileName());
            String jsonString = readStream(is);

            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                JSONObject jsonObject;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    String resIdString = jsonObject.optString("resId");
                    String text = jsonObject.optString("text");
                    String value = jsonObject.optString("value");
                    String row = jsonObject.optString("row");
                    String column = jsonObject.optString("column");
                    String rowSpan = jsonObject.optString("rowSpan");
                    String columnSpan = jsonObject.optString("columnSpan");
                    String bgResIdString = jsonObject.optString("backgroundResId");

                    // Drawable names are resolved in the app's own package; an unknown or empty
                    // name yields 0.
                    InnerTableCellData itemData = new InnerTableCellData(
                            getResources().getIdentifier(resIdString, "drawable", context.getApplicationInfo().packageName),
                            text,
                            value,
                            Integer.parseInt(row),
                            Integer.parseInt(column),
                            Integer.parseInt(rowSpan),
                            Integer.parseInt(columnSpan),
                            getResources().getIdentifier(bgResIdString, "drawable", context.getApplicationInfo().packageName));
                    // When several cells share this value, the last one read becomes confirmCell.
                    if (TextUtils.equals(value, "PRIMARY_CONFIRM")) {
                        confirmCell = itemData;
                    }
                    cellDataList.add(itemData);
                }

                return cellDataList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether parsing succeeded or failed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private int getIconResId(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return 0;
        }
        return getResources().getIdentifier(resName, "drawable", getContext().getApplicationInfo().packageName);
    }

    /**
     * Reads one byte at a time until end of stream and decodes the bytes with the platform default
     * charset. On an IOException it returns an empty string, which the JSONArray constructor then
     * rejects with a JSONException.
     */
    private String readStream(InputStream is) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            int i = is.read();
            while (i != -1) {
                bo.write(i);
                i = is.read();
            }
            return bo.toString();
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    public int getKeyboardType() {
        // This value tags every ValueItem and CharItem that the click listener sends.
        return 6;
    }

    @Override
    public void reset() {
        // Recomputes the table width the same way initViews does, so a changed screen width is
        // applied.
        int tableWidth = ScreenUtil2.getScreenWidth(context) - KeyboardFactory.getKeyboardType();
        tableView.setTableWidth(tableWidth);
    }

    /**
     * Subclasses override this to load a different cell layout from the same parser.
     */
    protected String getKeyboardConfigFileName() {
        return "formulaconfig/primaryFormula.json";
    }
}
