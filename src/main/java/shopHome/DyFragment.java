/*
 * Shows a paged list of question entries for one user and shop, loading page 1 when the view is
 * created and each further page when the footer is pulled up. InitData sends the page request on a
 * worker pool, and the worker reports to mhandler: the page count as what 0, and the parsed
 * entries as what 1 with arg1 set to the requested page. mhandler then builds or extends the
 * adapter. pageindex and pagecount are shared by the load-more listener, the handler and the
 * failure path. onDestroyView may null the views while a request is running, so late results test
 * them before use.
 */
package shopHome;

import Keys.NetRequestUrl;

import adapter.mYCommonqueAdapter.CommonQuestionAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import beanUtils.CommonQuestionBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import garneTix.CommconQueContentActivity;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class DyFragment extends Fragment {
    @InjectView(R.id.question_lv)
    ListView questionLv;
    @InjectView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.none_dy)
    LinearLayout noneDy;
    /**
     * The adapter is handed this list when page 1 arrives; later pages are appended to the same
     * list, and item clicks read it by position.
     */
    private List<CommonQuestionBean.DataBean> list;
    String useid;
    String shopid;
    Intent intent;
    /**
     * Total pages reported by the server. It stays 0 until the first what-0 message is handled, so
     * a pull before that moves pageindex to 2, which is above 0, and ends loading with no more
     * data.
     */
    int pagecount;
    /**
     * Next page to request, counting from 1; the load-more listener advances it and a failed later
     * page rolls it back.
     */
    int pageindex = 1;
    private CommonQuestionAdapter adapter;
    private View mView;

    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that constructs the fragment, and every view change below happens there.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pagecount = msg.arg1;
                    break;
                case 1:
                    // Nothing is shown once the view is gone.
                    if (questionLv == null) {
                        break;
                    }
                    smartRefreshLayout.finishLoadMore();
                    // arg1 is the page the request asked for. Later pages append to the list given
                    // to this adapter and only notify, so a new list must come with a new adapter.
                    if (msg.arg1 == 1) {
                        list = (List<CommonQuestionBean.DataBean>) msg.obj;
                        adapter = new CommonQuestionAdapter(list, getContext());
                        questionLv.setAdapter(adapter);
                    } else {
                        list.addAll((Collection<? extends CommonQuestionBean.DataBean>) msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    if (list.size() == 0 && msg.arg1 == 1) {
                        noneDy.setVisibility(View.VISIBLE);
                    }
                    // Set again on every page. The listener reads the list field at click time, so
                    // it also reaches rows appended later, and it hands the row's id to the detail
                    // screen as the "id" extra.
                    questionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String titleid = list.get(position).getId();
                            Intent intent = new Intent(getContext(), CommconQueContentActivity.class);
                            intent.putExtra("id", titleid);
                            startActivity(intent);
                        }
                    });

                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shopindex_dy_fragment, container, false);
        ButterKnife.inject(this, mView);
        // The user and shop ids come from the hosting activity's "userid" and "shop_id" extras and
        // are sent with every page request.
        intent = getActivity().getIntent();
        useid = intent.getStringExtra("userid");
        shopid = intent.getStringExtra("shop_id");
        // Page 1 is requested here. Pull-down refresh is disabled, so the footer's load-more is
        // the only way further pages are requested.
        InitData();
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with pagecount 3: two pulls move pageindex to 2 and then 3, and each
                // loads that page; the next pull makes it 4, which is above 3, so the footer
                // reports no more data and no request is sent.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageindex++;
                        if (pageindex > pagecount) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // The footer is finished when the page arrives or fails.
                            InitData();
                        }
                    }
                }, 1000);
            }
        });
        return mView;
    }

    private void InitData() {
        // The body is built on the calling thread from the current fields, so it carries the
        // pageindex as it stands when InitData is called.
        ThreadPool pool = new ThreadPool();
        FormBody body = new FormBody.Builder()
                .add("act", "list")
                .add("user_id", useid)
                .add("shop_id", shopid)
                .add("page", String.valueOf(pageindex))
                .build();
        // Copy of the requested page, carried in arg1 and used by the failure path, because
        // pageindex can change before the reply arrives.
        final int page = pageindex;
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String jsonStrting = Okhttputils.getInstance().Post(NetRequestUrl.UserRegistrationProtocol, body);
                    int pagecount = JSONObject.parseObject(jsonStrting).getInteger("pagecount");
                    // When the fragment is no longer attached to an activity, the reply is dropped
                    // and neither the count nor the entries reach the handler.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 0;
                            message.arg1 = pagecount;
                            mhandler.sendMessage(message);
                        }
                    });

                    // The data array is parsed into beans on the worker thread, so the handler
                    // receives a ready list in obj.
                    String data = JSONObject.parseObject(jsonStrting).getString("data");
                    List<CommonQuestionBean.DataBean> list = new ArrayList<>();
                    list = JSONArray.parseArray(data, CommonQuestionBean.DataBean.class);
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = list;
                    message.arg1 = page;
                    mhandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Runs on the handler's thread. Example: page 3 fails while pageindex is 3, so
                    // pageindex becomes 2 and the next pull asks for page 3 again; Math.min leaves
                    // a smaller pageindex as it is, and a failed page 1 is not rolled back.
                    mhandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 1) {
                                pageindex = Math.min(pageindex, page - 1);
                            }
                            // The view may have been reset while the request ran, so the footer is
                            // finished only while it still exists.
                            if (smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMore();
                            }
                            if (getActivity() != null) {
                                AppToast.makeShortToast(getActivity(), "网络异常,请稍后重试");
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; mhandler and the failure path test these fields so they do no
        // work for a view that is gone.
        ButterKnife.reset(this);
    }
}
