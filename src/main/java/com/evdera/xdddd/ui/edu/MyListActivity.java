/*
 * Shows a fixed list of grades, grouped by term, in a ListView with two row kinds. initData fills
 * one list of ListItem entries: type 0 holds a term title string, and type 1 holds a TestVo with a
 * course name and score. The adapter reads that same list directly. The type field decides both
 * the row layout and how content is cast, so the two must agree.
 */
package com.evdera.xdddd.ui.edu;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.BaseActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_single_list)
public class MyListActivity extends BaseActivity {

    @ViewById
    Toolbar toolbar;
    @ViewById
    ListView list;
    private MyListAdapter adapter;
    private ArrayList<ListItem> data;

    @AfterViews
    void init() {
        // Must run before the adapter is set, since getCount reads data and would fail on null.
        initData();
        toolbar.setTitle("成绩");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_action_previous_item);
        toolbar.setNavigationOnClickListener(navClicked);
        adapter = new MyListAdapter(this);
        list.setAdapter(adapter);
    }

    private void initData() {
        data = new ArrayList<ListItem>();
        data.add(new ListItem(0, "2014学年\t\t第1学期"));
        data.add(new ListItem(1, new TestVo("道家思想与现代文明", "87")));
        data.add(new ListItem(1, new TestVo("葫芦丝巴乌演奏与欣赏", "60")));
        data.add(new ListItem(0, "2014学年\t\t第2学期"));
        data.add(new ListItem(1, new TestVo("大学英语（4艺体）", "72")));
        data.add(new ListItem(1, new TestVo("中国传统文化", "88")));
        data.add(new ListItem(1, new TestVo("中国审美文化史", "60")));
        data.add(new ListItem(1, new TestVo("六大名著导读", "32")));
    }

    /**
     * Row entry: type 0 expects a String in content and type 1 a TestVo; getView casts by this
     * type, so a mismatch throws ClassCastException.
     */
    public class ListItem {

        public ListItem(int type, Object content) {
            this.type = type;
            this.content = content;
        }

        public int type;
        public Object content;
    }

    public class TestVo {
        public String name;
        public String score;

        public TestVo(String _name, String _score) {
            this.name = _name;
            this.score = _score;
        }
    }

    public class MyListAdapter extends BaseAdapter {
        private Context context;

        public MyListAdapter(Context con) {
            this.context = con;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return data.get(position).type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ListItem item = data.get(position);

            // A new view is inflated only when none is recycled, and its holder is stored as the
            // tag so later reuse skips findViewById.
            if (convertView == null) {
                switch (type) {
                    case 0:
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_mylist_title, null);
                        HolderTitle holder1 = new HolderTitle(convertView);
                        convertView.setTag(holder1);
                        break;
                    case 1:
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_mylist_content, null);
                        HolderContent holder2 = new HolderContent(convertView);
                        convertView.setTag(holder2);
                        break;
                }
            }

            // Binding runs for both new and recycled views; for example, position 3 is type 0 and
            // gets the second term title, while position 4 is type 1 and shows a course and its
            // score.
            switch (type) {
                case 0:
                    HolderTitle holder1 = (HolderTitle) convertView.getTag();
                    holder1.title.setText((String) item.content);
                    break;
                case 1:
                    HolderContent holder2 = (HolderContent) convertView.getTag();
                    TestVo vo = (TestVo) item.content;
                    holder2.title.setText(vo.name);
                    holder2.score.setText(vo.score);
                    break;
            }
            return convertView;
        }

        class HolderTitle {
            TextView title;

            HolderTitle(View view) {
                title = (TextView) view.findViewById(R.id.title);
            }
        }

        class HolderContent {
            TextView title, score;

            HolderContent(View view) {
                title = (TextView) view.findViewById(R.id.title);
                score = (TextView) view.findViewById(R.id.score);
            }
        }
    }

}
