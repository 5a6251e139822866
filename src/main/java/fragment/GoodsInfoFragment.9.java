package fragment;

import Keys.NetRequestUrl;

import adapter.Interface.OnItemClickListener;
import adapter.Interface.OnItemClickListenerMore;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import beanUtils.MoreGuigeBean;
import beanUtils.OneAttrBuiteBean;
import beanUtils.ShopCar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import dalmeVia.moreGuigeApater.TestBaseThreeAdapter;
import dalmeVia.moreGuigeApater.TestBaseTwoAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import utils.Okhttputils;

import view.SlideDetailsLayout;

/**
 * A simple {@link Fragment} subclass.
 */

public class GoodsInfoFragment extends Fragment implements SlideDetailsLayout.OnSlideDetailsListener, OnItemClickListener<OneAttrBuiteBean.DataBean.A0Bean>, OnItemClickListenerMore<MoreGuigeBean.DataBean.A4Bean> {

    /**
     * Installs the click listener for the third attribute row. A click submits the cart, marks the
     * clicked item as selected, and collects the selected ids of the other rows. It then requests
     * the multi-attribute data for that combination.
     */
    private void initEvent3() {
        baseAdapte3.setOnItemClickLitener(new TestBaseThreeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The keyboard is hidden only if the activity's decor view already exists. The
                // clicked view's window token is used to identify the window.
                View view1 = getActivity().getWindow().peekDecorView();
                if (view1 != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Runs before the totals check below, so that check sees the cart maps as they are
                // after this submission.
                updateShop();//提交购物车

                // When neither map holds an entry, the footer totals are reset to zero items and
                // zero price.
                if (choiceMap.size() == 0 && shopCount.size() == 0) {
                    Alltvcount.setText("共0件");
                    Alltvprice.setText("共¥0元");
                }
                baseAdapte3.clearSelection(position);
                baseAdapte3.notifyDataSetChanged();
                idThree = listmorethree.get(position).getAttrid();
                // The other rows are read only when the clicked item has an id. In each row the
                // last item with select == 1 wins. If no item is selected, the id field keeps the
                // value from an earlier click.
                if (idThree != null) {
                    //找出其他属性的选中框

                    for (int i = 0; i < listmoretwo.size(); i++) {
                        if (1 == listmoretwo.get(i).getSelect()) {
                            idTwo = listmoretwo.get(i).getAttrid();
                        }
                    }
                    for (int i = 0; i < listmorecolor.size(); i++) {
                        if (1 == listmorecolor.get(i).getSelect()) {
                            idOne = listmorecolor.get(i).getAttrid();
                        }
                    }
                    for (int i = 0; i < listmorefour.size(); i++) {
                        if (1 == listmorefour.get(i).getSelect()) {
                            idfour = listmorefour.get(i).getAttrid();
                        }
                    }
                }
                // Builds the "xuanze" value as "idOne,idTwo,idThree", for example "12,40,7". An id
                // that is still null is appended as the text "null", such as "null,40,7".
                stringBuilder = new StringBuilder();
                stringBuilder.append(idOne);

                stringBuilder.append("," + idTwo);

                stringBuilder.append("," + idThree);

                // The form body reads the field stringBuilder when this task runs, not when it is
                // submitted, so it sends whichever selection string the field holds at that
                // moment.
                pool.submit(new Runnable() {
                    @Override
                    public void run() {

                        FormBody body1 = new FormBody.Builder()
                                .add("good_id", gooidG)
                                .add("xuanze", String.valueOf(stringBuilder))
                                .build();

                        // Final so the UI-thread runnables below can capture the response. Each
                        // runnable parses the whole string again.
                        final String jsonString1;
                        try {
                            jsonString1 = Okhttputils.getInstance().Post(NetRequestUrl.MultiattriBute, body1);
                            Log.i("Tsg", "Tsg3>>>" + jsonString1);

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The price text comes from the top-level "jiafanwei" field,
                                    // not from inside "data".
                                    String jiafanwei = JSONObject.parseObject(jsonString1).getString("jiafanwei");
                                    popuPriceTv.setText(jiafanwei);
                                }
                            });

                            // Every attribute row a0 to a4 is parsed in its own runnable and sent
                            // to the handler on its own code. Here those codes are 34 to 38, one
                            // per row. A row that is missing or empty sends no message, so the
                            // handler keeps that row's previous list.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a0 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a0");
                                    List<MoreGuigeBean.DataBean.A0Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A0Bean>();
                                    datas = JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A0Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 34;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a1 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a1");
                                    List<MoreGuigeBean.DataBean.A1Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a1, MoreGuigeBean.DataBean.A1Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 35;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a2 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a2");
                                    List<MoreGuigeBean.DataBean.A2Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a2, MoreGuigeBean.DataBean.A2Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 36;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a3 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a3");
                                    List<MoreGuigeBean.DataBean.A3Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a3, MoreGuigeBean.DataBean.A3Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 37;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The "data" object is kept in a local variable here so it can
                                    // be logged along with the a4 row.
                                    JSONObject data = JSONObject.parseObject(jsonString1).getJSONObject("data");
                                    String a4 = data.getString("a4");
                                    Log.i("Tsg", "data" + data);
                                    List<MoreGuigeBean.DataBean.A4Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a4, MoreGuigeBean.DataBean.A4Bean.class);
                                    // Logs 0 when "a4" is missing or does not parse to a list.
                                    Log.i("TAG", "datas------>" + (datas == null ? 0 : datas.size()));
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 38;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    TestBaseThreeAdapter baseAdapte3;
    private LinearLayoutManager linearLayoutManager2;
    String idOne;
    String idTwo;
    String idThree;
    TestBaseTwoAdapter baseAdapte2;
    private TextView popuPriceTv;
    private TextView Alltvprice;
    private TextView Alltvcount;

    /**
     * Installs the click listener for the second attribute row. It scrolls that row with
     * MoveToPosition, then requests data for the first two rows' selection only.
     */
    private void initEvent2() {
        baseAdapte2.setOnItemClickLitener(new TestBaseTwoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                View view1 = getActivity().getWindow().peekDecorView();
                if (view1 != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Stored before MoveToPosition, because that method scrolls to lastposition.
                lastposition = position;
                MoveToPosition();
                updateShop();//提交购物车

                if (choiceMap.size() == 0 && shopCount.size() == 0) {
                    Alltvcount.setText("共0件");
                    Alltvprice.setText("共¥0元");
                }
                baseAdapte2.clearSelection(position);
                baseAdapte2.notifyDataSetChanged();
                idTwo = listmoretwo.get(position).getAttrid();
                // Same scan as the third row's listener. Here the second row's own id comes from
                // the click, and the other rows supply whichever item is flagged select == 1.
                if (idTwo != null) {
                    //找出3的选中框

                    for (int i = 0; i < listmorethree.size(); i++) {
                        if (1 == listmorethree.get(i).getSelect()) {
                            idThree = listmorethree.get(i).getAttrid();
                        }

                    }
                    for (int i = 0; i < listmorecolor.size(); i++) {
                        if (1 == listmorecolor.get(i).getSelect()) {
                            idOne = listmorecolor.get(i).getAttrid();

                        }
                    }
                    for (int i = 0; i < listmorefour.size(); i++) {
                        if (1 == listmorefour.get(i).getSelect()) {
                            idfour = listmorefour.get(i).getAttrid();
                        }
                    }

                }
                // Builds the "xuanze" value from only the first two rows, as "idOne,idTwo", for
                // example "12,40". A null id becomes the text "null".
                stringBuilder = new StringBuilder();
                stringBuilder.append(idOne);

                stringBuilder.append("," + idTwo);

                pool.submit(new Runnable() {
                    @Override
                    public void run() {

                        FormBody body1 = new FormBody.Builder()
                                .add("good_id", gooidG)
                                .add("xuanze", String.valueOf(stringBuilder))
                                .build();

                        final String jsonString1;
                        try {
                            jsonString1 = Okhttputils.getInstance().Post(NetRequestUrl.MultiattriBute, body1);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String jiafanwei = JSONObject.parseObject(jsonString1).getString("jiafanwei");
                                    popuPriceTv.setText(jiafanwei);
                                }
                            });

                            // Same a0 to a4 fan-out as the third row's listener, but on codes 29
                            // to 33. This lets the handler tell which row's click produced the
                            // data.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a0 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a0");
                                    List<MoreGuigeBean.DataBean.A0Bean> datas = new ArrayList<MoreGuigeBean.DataBean.A0Bean>();
                                    datas = JSONArray.parseArray(a0, MoreGuigeBean.DataBean.A0Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 29;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a1 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a1");
                                    List<MoreGuigeBean.DataBean.A1Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a1, MoreGuigeBean.DataBean.A1Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 30;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a2 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a2");
                                    List<MoreGuigeBean.DataBean.A2Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a2, MoreGuigeBean.DataBean.A2Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 31;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a3 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a3");
                                    List<MoreGuigeBean.DataBean.A3Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a3, MoreGuigeBean.DataBean.A3Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 32;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String a4 = JSONObject.parseObject(jsonString1).getJSONObject("data").getString("a4");
                                    List<MoreGuigeBean.DataBean.A4Bean> datas = new ArrayList<>();
                                    datas = JSONArray.parseArray(a4, MoreGuigeBean.DataBean.A4Bean.class);
                                    if (datas != null && datas.size() != 0) {
                                        Message message = new Message();
                                        message.what = 33;
                                        message.obj = datas;
                                        handler.sendMessage(message);
                                    }
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager4;
    /**
     * Receives the parsed attribute rows as Message objects. The codes 29 to 33 and 34 to 38 are
     * sent by the second-row and third-row click listeners.
     */
    public Handler handler;

    /**
     * 将顶部的RecyclerView移动到底部
     */
    public void MoveToPositionMid() {

        if (listmoretwo.size() < 6) {

            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            linearLayoutManager.setStackFromEnd(false);
        } else {

            linearLayoutManager.scrollToPositionWithOffset(lastpositionMid, 0);
            linearLayoutManager.setStackFromEnd(true);
        }

    }

    /**
     * Last clicked positions, read by the matching MoveToPosition methods.
     */
    int lastpositionMid;
    int lastposition;
    int lastposition4;

    /**
     * 将顶部的RecyclerView移动到底部
     */
    public void MoveToPosition() {

        if (listmoretwo.size() < 6) {
            linearLayoutManager2.scrollToPositionWithOffset(0, 0);
            linearLayoutManager2.setStackFromEnd(false);
        } else {
            linearLayoutManager2.scrollToPositionWithOffset(lastposition, 0);
            linearLayoutManager2.setStackFromEnd(true);
        }


    }

    /**
     * 将顶部的RecyclerView移动到底部
     */
    void MoveToPostion4() {
        if (listmorefour.size() < 8) {

            linearLayoutManager4.scrollToPositionWithOffset(0, 0);
            linearLayoutManager4.setStackFromEnd(false);
        } else {
            linearLayoutManager4.scrollToPositionWithOffset(lastposition4, 0);
            linearLayoutManager4.setStackFromEnd(true);
        }
    }

    /**
     * Filled in by the listeners' scans but never appended to the "xuanze" string.
     */
    String idfour;
    private String jiafanwei;
    /**
     * The rows a0 to a3 as lists. Each item's getSelect() == 1 marks the chosen value in that row.
     */
    private List<MoreGuigeBean.DataBean.A0Bean> listmorecolor = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A1Bean> listmoretwo = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A2Bean> listmorethree = new ArrayList<>();
    private List<MoreGuigeBean.DataBean.A3Bean> listmorefour = new ArrayList<>();
    /**
     * The footer totals are reset only when this map and choiceMap are both empty.
     */
    private HashMap<String, ShopCar> shopCount = new HashMap<>();
    private HashMap<String, ShopCar> choiceMap = new HashMap<>();
    private String gooidG;

    ThreadPool pool;
    StringBuilder stringBuilder;
}
