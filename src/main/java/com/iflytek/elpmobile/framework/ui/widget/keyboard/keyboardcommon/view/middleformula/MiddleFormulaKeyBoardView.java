/*
 * Two-tab formula keypad for algebra and geometry. Construction inflates the layout and reads both
 * key lists from JSON assets into KeyInfo lists. It shows the algebra list in a five-column grid
 * and sends taps through FormulaItemClickListener to the listener set with setInter. Tab clicks
 * swap the adapter's list and highlight the chosen tab. FormulaWebController calls setInter; a key
 * tap before that has no listener to reach.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.middleformula;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ColorIds;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.LayoutRes;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.ResourceIds;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.adapter.FormulaListAdapter;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.TextListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.KeyInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiddleFormulaKeyBoardView extends LinearLayout  implements View.OnClickListener {

    /**
     * Package-visible so FormulaItemClickListener can read it; null until setInter is called.
     */
    TextListener formulaListener;
    private View rootView;
    private TextView algebraTab;
    private TextView geometryTab;
    private GridView keyboardGrid;
    private FormulaListAdapter adapter;
    private LinearLayout panelRoot;
    /**
     * Used both for the grid's column count and for the adapter.
     */
    private final int cols = 5;
    private final int lines = 5;
    /**
     * Filled in place by loadFormulaList and handed to the adapter by reference, so each tab
     * switch only swaps which list the adapter shows.
     */
    private List<KeyInfo> algebraKeys = new ArrayList();
    private List<KeyInfo> geometryKeys = new ArrayList();

    public MiddleFormulaKeyBoardView(Context context) {
        super(context);
        initView();
    }

    public MiddleFormulaKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setInter(TextListener formula) {
        this.formulaListener = formula;
    }

    private void initView() {
        // Inflated without attaching, then added at the end of initView with full width and
        // wrap-content height.
        rootView = LayoutInflater.from(getContext()).inflate(LayoutRes.hw_plugin_custom_keyboard_view, this, false);
        algebraTab = (TextView) rootView.findViewById(ResourceIds.tv_daishu);
        geometryTab = (TextView) rootView.findViewById(ResourceIds.tv_jihe);
        keyboardGrid = (GridView) rootView.findViewById(ResourceIds.gv_keyboard);
        algebraTab.setOnClickListener(this);
        geometryTab.setOnClickListener(this);
        panelRoot = (LinearLayout) rootView.findViewById(ResourceIds.panel_root);
        keyboardGrid.setNumColumns(cols);
        // Must run before the adapter is built, so the first grid shows the loaded algebra keys.
        loadFormulas();
        adapter = new FormulaListAdapter(getContext(), algebraKeys, cols);
        keyboardGrid.setAdapter(adapter);
        keyboardGrid.setOnItemClickListener(new FormulaItemClickListener(this));
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /*
     * 立即加载所有数据
     */
    private void loadFormulas() {
        loadFormulaList(getContext(), "formulaconfig/middleAlgebraFormula.json", algebraKeys);
        loadFormulaList(getContext(), "formulaconfig/middleGeometryFormula.json", geometryKeys);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.tv_daishu) {
            showAlgebra();
        } else if (id == ResourceIds.tv_jihe) {
            showGeometry();
        }
    }

    /**
     * The chosen tab gets the c_fff2f2f2 background and the other gets c_ffffffff; showGeometry
     * mirrors this.
     */
    private void showAlgebra() {
        algebraTab.setBackgroundColor(getContext().getResources().getColor(ColorIds.c_fff2f2f2));
        geometryTab.setBackgroundColor(getContext().getResources().getColor(ColorIds.c_ffffffff));
        adapter.setData(algebraKeys);
        adapter.notifyDataSetChanged();
    }

    private void showGeometry() {
        geometryTab.setBackgroundColor(getContext().getResources().getColor(ColorIds.c_fff2f2f2));
        algebraTab.setBackgroundColor(getContext().getResources().getColor(ColorIds.c_ffffffff));
        adapter.setData(geometryKeys);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the target list first, so a missing asset leaves it empty. A JSON error partway
     * through keeps the entries added before it. Each array element needs resId, value and text
     * keys; optString gives "" for any that is missing. resId is a drawable name resolved to an id
     * through getIdentifier, so an entry with resId "abc" yields KeyInfo(id of drawable abc,
     * value, text). Returns the list on success and null on failure; loadFormulas ignores the
     * result.
     */
    private List<KeyInfo> loadFormulaList(Context context, String assetpath, List<KeyInfo> keyInfoList) {
        keyInfoList.clear();
        AssetManager assetManager = context.getAssets();
        try {
            InputStream in = assetManager.open(assetpath);
            String jsonString;
            try {
                jsonString = readStream(in);
            } finally {
                // Closed in finally even when reading fails; readStream itself already turns read
                // errors into "".
                in.close();
            }
            try {
                // An empty string from readStream fails here and takes the JSONException path,
                // returning null with the list still empty.
                JSONArray jsonArray = new JSONArray(jsonString);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String resIdStr = jsonObject.optString("resId");
                    String resValue = jsonObject.optString("value");
                    keyInfoList.add(new KeyInfo(
                            getResources().getIdentifier(resIdStr, "drawable", context.getApplicationInfo().packageName),
                            resValue,
                            jsonObject.optString("text")));
                }
                return keyInfoList;
            } catch (JSONException e1) {
                e1.printStackTrace();
                return null;
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Reads one byte at a time into memory; toString decodes with the platform default charset,
     * which is UTF-8 on Android.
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
        } catch (IOException e1) {
            return "";
        }

    }
}
