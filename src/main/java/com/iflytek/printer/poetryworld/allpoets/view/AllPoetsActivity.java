/*
 * Shows poet names grouped by the first letter of their pinyin, with a side letter bar for
 * jumping. onCreate reads the names from a nested "bundle" extra and finishes at once if the list
 * is missing or empty. Otherwise initViews turns the names into Poet entries, sorts them with
 * PinyinComparator, and shares that one list with the adapter, the letter header decoration and
 * the scroll listener. Picking a letter scrolls the list, and scrolling highlights the first
 * visible poet's letter. Tapping a poet opens the poetry list for that author and logs the action.
 */
package com.iflytek.printer.poetryworld.allpoets.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.printer.R;
import com.iflytek.printer.base.BaseStatusBarActivity;
import com.iflytek.printer.depend.log.OpLogReporter;
import com.iflytek.printer.log.LogParamsFactory;
import com.iflytek.printer.poetryworld.allpoets.model.Poet;
import com.iflytek.printer.poetryworld.allpoets.view.pinyinsort.LetterItemDecoration;
import com.iflytek.printer.poetryworld.allpoets.view.pinyinsort.PinyinAdapter;
import com.iflytek.printer.poetryworld.allpoets.view.pinyinsort.PinyinComparator;
import com.iflytek.printer.poetryworld.allpoets.view.pinyinsort.PinyinConverter;
import com.iflytek.printer.poetryworld.allpoets.view.pinyinsort.PoetClickListener;
import com.iflytek.printer.poetryworld.allpoets.view.pinyinsort.QuickIndexBar;
import com.iflytek.printer.poetryworld.onetype.view.OneTypePoetryListActivity;

import lib.rx.loader.AsyncLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllPoetsActivity extends BaseStatusBarActivity implements View.OnClickListener, PoetClickListener {
  /**
   * Package-visible so LetterTipListener can map a letter to an adapter position.
   */
  PinyinAdapter adapter;
  
  private ImageView backIcon;
  
  private boolean destroyed;
  
  private LetterItemDecoration decoration;
  
  /**
   * Time in ms of the last accepted item click.
   */
  private long lastClickTime;
  
  private AsyncLoader loader;
  
  /**
   * Shared with the letter and scroll listeners, which scroll it and query its first visible
   * position.
   */
  LinearLayoutManager layoutManager;
  
  private PinyinComparator comparator;
  
  /**
   * The sorted entries. The adapter, decoration and scroll listener all index into this list, so
   * its order must match what they show.
   */
  List<Poet> poets;
  
  /**
   * Raw names from the intent; buildPoets reads each element as a String.
   */
  private List poetsList;
  
  QuickIndexBar quickIndexBar;
  
  private RecyclerView recyclerView;
  
  /**
   * Needs a non-empty poetsList and is called only from onCreate after that check.
   */
  private void initViews() {
    this.loader = new AsyncLoader();
    this.backIcon = (ImageView)findViewById(R.id.back_icon);
    this.backIcon.setOnClickListener(this);
    this.recyclerView = (RecyclerView)findViewById(R.id.recycleview);
    this.comparator = new PinyinComparator();
    TextView textView = (TextView)findViewById(R.id.tv_letter_center_tip);
    this.quickIndexBar = (QuickIndexBar)findViewById(R.id.quick_index_bar);
    // The centre TextView is the large tip that shows the letter picked on the bar.
    this.quickIndexBar.setLetterUpdateListener(new LetterTipListener(this, textView));
    this.poets = buildPoets(this.poetsList);
    // Sorting happens before the adapter and decoration are built, so both receive the ordered
    // list.
    Collections.sort(this.poets, this.comparator);
    this.layoutManager = new LinearLayoutManager(this);
    this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.adapter = new PinyinAdapter(this, this.poets);
    this.adapter.setOnItemClickListener(this);
    this.recyclerView.setAdapter(this.adapter);
    this.decoration = new LetterItemDecoration(this, this.poets);
    this.recyclerView.addItemDecoration(this.decoration);
    this.recyclerView.addOnScrollListener(new PoetScrollListener(this));
  }
  
  // groups each name under the first letter of its pinyin, or "#" when that is not A-Z
  private List<Poet> buildPoets(List<String> names) {
    ArrayList<Poet> arrayList = new ArrayList<>();
    for (int i = 0; i < names.size(); i++) {
      Poet poet = new Poet();
      poet.setName(names.get(i));
      String initial = PinyinConverter.getInstance().toPinyin(names.get(i)).substring(0, 1).toUpperCase();
      // For example, a name whose pinyin starts with "l" gets "L", and one that starts with a
      // digit or symbol gets "#".
      if (initial.matches("[A-Z]")) {
        poet.setInitial(initial.toUpperCase());
      } else {
        poet.setInitial("#");
      } 
      arrayList.add(poet);
    } 
    return arrayList;
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_poets_layout);
    this.destroyed = false;
    // Every path without a non-empty list finishes the activity, so initViews never runs without
    // data.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The names sit in a Bundle nested under the key "bundle", stored as the Serializable
      // "poetsList".
      Serializable serializable = ((Bundle)bundle.get("bundle")).getSerializable("poetsList");
      if (serializable != null)
        this.poetsList = (List)serializable; 
      if (this.poetsList != null && this.poetsList.size() > 0) {
        initViews();
        return;
      } 
      finish();
      return;
    } 
    finish();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    this.destroyed = true;
  }
  
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.back_icon)
      finish(); 
  }
  
  @Override
  public void onItemClick(int position) {
    // ignore clicks that come within 500 ms of the previous one
    long elapsed = Math.abs(System.currentTimeMillis() - this.lastClickTime);
    if (elapsed < 500L)
      return; 
    // The time is updated only after a click passes the check, so steady taps 300 ms apart still
    // let one through about every 600 ms. It is also updated when the position turns out invalid.
    this.lastClickTime = System.currentTimeMillis();
    // Out-of-range positions are dropped; for example, a list of 10 accepts 0 to 9.
    if (position > this.poets.size() - 1 || position < 0)
      return; 
    String poetName = this.poets.get(position).getName();
    Intent intent = new Intent();
    // These extras ask for a listing by author, with "type" set to "poet" and "type_value" set to
    // the name.
    intent.putExtra("type", "poet");
    intent.putExtra("type_value", poetName);
    intent.setClass(this, OneTypePoetryListActivity.class);
    startActivity(intent);
    // Logs the opening with the author name and entrance "2".
    OpLogReporter.logOp(LogParamsFactory.newParams().put("opcode", "FT08003").put("d_author", poetName).put("d_entrance", "2").build());
  }
}
