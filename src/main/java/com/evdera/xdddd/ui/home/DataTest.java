/*
 * Returns hard-coded lists for the home screen: one ad, the module shortcuts, six show pictures
 * and six news items. Each call builds a new list. Only getMoulds needs a Context, because each
 * shortcut carries an Intent built ahead of time through the generated activity builders; the
 * other methods take no input.
 */
package com.evdera.xdddd.ui.home;

import android.content.Context;

import com.evdera.xdddd.R;
import com.evdera.xdddd.ui.WebActivity_;
import com.evdera.xdddd.ui.edu.ClubActivity_;
import com.evdera.xdddd.ui.edu.EduActivityN_;
import com.evdera.xdddd.ui.edu.classroom.ClassroomActivity_;
import com.evdera.xdddd.ui.home.entity.DataAD;
import com.evdera.xdddd.ui.home.entity.DataNews;
import com.evdera.xdddd.ui.home.entity.DataShow;
import com.evdera.xdddd.ui.home.entity.Mould;
import com.evdera.xdddd.ui.info.InfoActivity_;
import com.evdera.xdddd.ui.info.PlaActivityN_;
import com.evdera.xdddd.ui.info.entity.ColumnItem;
import com.evdera.xdddd.ui.payment.PayMainActivity_;

import java.util.ArrayList;
import java.util.List;

public class DataTest {
    public static List<DataAD> getADs() {
        // A single entry holding a mipmap image and its link target.
        ArrayList<DataAD> data = new ArrayList<DataAD>();
        data.add(new DataAD(R.mipmap.ad, "http://www.baidu.com"));
        return data;
    }


    public static List<Mould> getMoulds(Context c) {
        // A null Context returns null rather than an empty list, so callers must check before
        // using the result.
        if(c == null)
            return null;
        // Entries are returned in the order they are added, eleven in all.
        List<Mould> data = new ArrayList<>();

        // Each Mould holds a label, an icon and a finished Intent. The Intent is built now, not on
        // tap, which is why a Context is needed.
        data.add(new Mould("SHOW", R.mipmap.ic_module_show, PlaActivityN_.intent(c).title("校园秀场").get()));
        data.add(new Mould("缴费", R.mipmap.ic_module_payment, PayMainActivity_.intent(c).get()));

        ArrayList<ColumnItem> listNews = new ArrayList<>();
        // A ColumnItem holds a key, a label and an index; a list with one item gives InfoActivity_
        // a single column at index 0.
        listNews.add(new ColumnItem("news", "校内新闻", 0));
        data.add(new Mould("校内新闻", R.mipmap.ic_module_news, InfoActivity_.intent(c).title("校内新闻").subColum(listNews).get()));

        data.add(new Mould("社团", R.mipmap.ic_module_fourm, ClubActivity_.intent(c).get()));


        ArrayList<ColumnItem> listPioneer = new ArrayList<>();
        listPioneer.add(new ColumnItem("initial", "勤工俭学", 0));
        data.add(new Mould("勤工俭学", R.mipmap.ic_module_qgjx, InfoActivity_.intent(c).title("勤工俭学").subColum(listPioneer).get()));

        data.add(new Mould("教务查询", R.mipmap.ic_module_edu, EduActivityN_.intent(c).get()));
        data.add(new Mould("空闲教室", R.mipmap.ic_module_classroom, ClassroomActivity_.intent(c).get()));


        //——————————丢三落四
        ArrayList<ColumnItem> listColumnLost = new ArrayList<>();
        // The three columns share the key "lost" and differ only by index 0, 1 and 2, so the index
        // is what tells them apart.
        listColumnLost.add(new ColumnItem("lost", "全部", 0));
        listColumnLost.add(new ColumnItem("lost", "寻物", 1));
        listColumnLost.add(new ColumnItem("lost", "招领", 2));
        data.add(new Mould("丢三落四", R.mipmap.ic_module_lost_normal, InfoActivity_.intent(c).title("丢三落四").subColum(listColumnLost).get()));

        //------------二手市场
        ArrayList<ColumnItem> listColumnHandmarket = new ArrayList<>();
        // This list follows the same pattern as the one above, under the key "handmarket".
        listColumnHandmarket.add(new ColumnItem("handmarket", "全部", 0));
        listColumnHandmarket.add(new ColumnItem("handmarket", "卖出", 1));
        listColumnHandmarket.add(new ColumnItem("handmarket", "求购", 2));

        data.add(new Mould("二手市场", R.mipmap.ic_module_tiaozao_normal, InfoActivity_.intent(c).title("二手市场").subColum(listColumnHandmarket).get()));

        //！！！！！！！演出讲座
        ArrayList<ColumnItem> listShow = new ArrayList<>();
        listShow.add(new ColumnItem("lecture", "演出讲座", 0));
        data.add(new Mould("演出讲座", R.mipmap.ic_module_classroom, InfoActivity_.intent(c).title("演出讲座").subColum(listShow).get()));

        //学校校历
        String url_calendar = "http://www.school.example/State/about/about.asp?link=1";
        // The calendar opens a fixed URL in WebActivity_ instead of going through InfoActivity_.
        data.add(new Mould("学校校历", R.mipmap.ic_module_school_normal, WebActivity_.intent(c).url(url_calendar).title("学校校历").get()));

        return data;
    }

    public static ArrayList<DataShow> getShows() {
        // Six entries, each a name paired with an image URL; the last five point to the same
        // image.
        ArrayList<DataShow> list = new ArrayList<>();
        list.add(new DataShow("测试1", "http://f.hiphotos.baidu.com/image/pic/item/4a36acaf2edda3cce9fe6c2003e93901213f929c.jpg"));
        list.add(new DataShow("测试2", "http://f.hiphotos.baidu.com/image/pic/item/574e9258d109b3def952ee69cebf6c81810a4cc5.jpg"));
        list.add(new DataShow("测试3", "http://f.hiphotos.baidu.com/image/pic/item/574e9258d109b3def952ee69cebf6c81810a4cc5.jpg"));
        list.add(new DataShow("测试4", "http://f.hiphotos.baidu.com/image/pic/item/574e9258d109b3def952ee69cebf6c81810a4cc5.jpg"));
        list.add(new DataShow("测试5", "http://f.hiphotos.baidu.com/image/pic/item/574e9258d109b3def952ee69cebf6c81810a4cc5.jpg"));
        list.add(new DataShow("测试6", "http://f.hiphotos.baidu.com/image/pic/item/574e9258d109b3def952ee69cebf6c81810a4cc5.jpg"));
        return list;
    }

    public static List<DataNews> getNews() {
        // Six identical entries, each made of a title, an image URL and a link.
        ArrayList<DataNews> list = new ArrayList<>();
        list.add(new DataNews("村民状告市县两级政府 玉林市副市长出庭应诉", "http://wap.gxrb.com.cn/image/gallery/littlepic/2015/10/28/m151s20151028.jpg", "http://www.baidu.com/"));
        list.add(new DataNews("村民状告市县两级政府 玉林市副市长出庭应诉", "http://wap.gxrb.com.cn/image/gallery/littlepic/2015/10/28/m151s20151028.jpg", "http://www.baidu.com/"));
        list.add(new DataNews("村民状告市县两级政府 玉林市副市长出庭应诉", "http://wap.gxrb.com.cn/image/gallery/littlepic/2015/10/28/m151s20151028.jpg", "http://www.baidu.com/"));
        list.add(new DataNews("村民状告市县两级政府 玉林市副市长出庭应诉", "http://wap.gxrb.com.cn/image/gallery/littlepic/2015/10/28/m151s20151028.jpg", "http://www.baidu.com/"));
        list.add(new DataNews("村民状告市县两级政府 玉林市副市长出庭应诉", "http://wap.gxrb.com.cn/image/gallery/littlepic/2015/10/28/m151s20151028.jpg", "http://www.baidu.com/"));
        list.add(new DataNews("村民状告市县两级政府 玉林市副市长出庭应诉", "http://wap.gxrb.com.cn/image/gallery/littlepic/2015/10/28/m151s20151028.jpg", "http://www.baidu.com/"));
        return list;
    }


}
