/*
 * Shows the message categories in a ListView and sends a tap to customer-service chat, a
 * phone-message screen or a system message list. onCreateView reads the saved user id and starts
 * two background posts. One fetches the user record and the other fetches the category list, and
 * each passes its result to mHandler as what 0 or what 1, so the fields are filled and the adapter
 * is updated on the handler's thread. The user fields from what 0 supply the chat visitor details
 * and the login credentials used when a type-1 row is tapped. onResume fetches the list again.
 */
package fragments;

import Keys.NetRequestUrl;

import Service.Common;

import adapter.MessageAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import beanUtils.MessageBean;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.MainActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;
import com.example.nuantong.nuantongapp.chatOnline.ChatActivity;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import elneRex.SystemClass;
import elneRex.TelePhoneMessgaeActivity;

import okhttp3.FormBody;

import utils.Okhttputils;

/**
 * 消息界面
 */

public class MessageFragment extends Fragment {
    /**
     * Each non-empty what 1 reply replaces this list, and the click listener reads it by position.
     */
    List<MessageBean.DataBean> list = new ArrayList<>();
    private View mView;
    @InjectView(R.id.message_lv)
    ListView messageLv;
    /**
     * These are filled only by the what 0 handler branch and stay null until that reply arrives;
     * useid comes from shared preferences instead.
     */
    String realname,nickname, shopname, user_id, address, hxpassword, hxusername,useid;
    MessageAdapter adapter;
    Intent intent;
    private ChatManager.MessageListener messageListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.message_fragment, container, false);
        if (getActivity() != null) {
            // A missing key gives an empty string, and that string is then sent as user_id in both
            // posts.
            useid = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("useid","");
        }
        HxInfo();
        // This listener only logs the unread count of the service conversation; one is added on
        // every onCreateView and removed in onDestroyView.
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<com.hyphenate.chat.Message> list) {

                Log.d(">>UNread", String.valueOf(ChatClient.getInstance().chatManager().getConversation(
                        NetRequestUrl.IMServcer)
                        .unreadMessagesCount()));
            }

            @Override
            public void onCmdMessage(List<com.hyphenate.chat.Message> list) {

            }

            @Override
            public void onMessageStatusUpdate() {

            }

            @Override
            public void onMessageSent() {

            }
        };
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
       InitData();
        // messageLv is bound before the handler can deliver a list, because the replies are queued
        // to the thread that is still running this method.
        ButterKnife.inject(this, mView);
        return mView;
    }
    private void HxInfo() {
        ThreadPool threadPool=new ThreadPool();
        // The form is built on the calling thread, so useid and the version code are read before
        // the background task starts.
        final FormBody requestBody = new FormBody.Builder()
                .add("user_id", useid)
                .add("banben", String.valueOf(Common.getVerCode(getActivity())))
                .build();
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reply's user object is passed on as a raw JSON string, and its fields
                    // are parsed later in the handler. On an IOException only a stack trace is
                    // printed, no message is sent, and the user fields keep their earlier values.
                    String string=Okhttputils.getInstance().Post(NetRequestUrl.AppHome,requestBody);
                    String userBean= JSONObject.parseObject(string).getString("user");
                    Message message = new Message();
                    message.obj = userBean;
                    message.what = 0;
                    mHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A Handler made without a looper binds to the thread that creates the fragment, so both
     * branches run there and can touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String body=(String) msg.obj;
                    // Each field is read by parsing the same body string again.
                    user_id = JSONObject.parseObject(body).getString("user_id");
                    hxusername = JSONObject.parseObject(body).getString("hxusername");
                    hxpassword = JSONObject.parseObject(body).getString("hxpassword");
                    nickname = JSONObject.parseObject(body).getString("nickname");
                    realname = JSONObject.parseObject(body).getString("realname");
                    shopname = JSONObject.parseObject(body).getString("shopname");
                    address = JSONObject.parseObject(body).getString("address");
                    break;
                case 1:
                    list = (List<MessageBean.DataBean>) msg.obj;
                    // A null or empty list leaves the earlier adapter and click listener in place.
                    if (list!=null&&list.size()!=0){
                        adapter = new MessageAdapter(list, getActivity());
                        messageLv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        messageLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The row's type picks the action: 1 opens chat, 2 opens phone
                                // messages, and 3 opens the system list with the row's id and
                                // name; any other value does nothing.
                                int type =list.get(position).getType();
                                String name = list.get(position).getName();
                                int cat_id = list.get(position).getId();
                                if (type==1){
                                    // If a chat session from an earlier login exists, the chat
                                    // opens at once; if not, login uses the what 0 credentials, or
                                    // the user record is requested again when they have not
                                    // arrived yet.
                                    if (ChatClient.getInstance().isLoggedInBefore()){
                                        VisitorInfo info = ContentFactory.createVisitorInfo(null);
                                        // The visitor details map user_id to phone, shopname to
                                        // company and address to description.
                                        info.nickName(nickname).name(realname).phone(user_id)
                                                .companyName(shopname).description(address);
                                        Bundle bundle = new Bundle();
                                        // ChatActivity receives flag 1 in the bundle attached
                                        // through the intent builder.
                                        bundle.putInt("flag", 1);
                                        if (getActivity()!=null){
                                            Intent intent =new IntentBuilder(getActivity())
                                                    .setTargetClass(ChatActivity.class)
                                                    .setVisitorInfo(info)
                                                    .setServiceIMNumber(NetRequestUrl.IMServcer)
                                                    .setShowUserNick(true)
                                                    .setTitleName("示例商用APP客服中心")
                                                    .setBundle(bundle)
                                                    .build();
                                            startActivity(intent);
                                        }
                                    }else if (hxusername == null){
                                        // The what 0 reply has not arrived yet; request it again.
                                        HxInfo();
                                        Toast.makeText(getActivity(), getResources().getString(R.string.is_contact_customer_failure_seconed), Toast.LENGTH_SHORT).show();
                                    }else{
                                        login(hxusername,hxpassword);
                                    }

                                }else if (type==2){
                                    // The intent is kept in the shared field and carries flag 1 to
                                    // the phone-message screen.
                                    intent =new Intent(getActivity(), TelePhoneMessgaeActivity.class);
                                    intent.putExtra("flag",1);
                                    startActivity(intent);
                                }else if (type==3){
                                    intent =new Intent(getActivity(), SystemClass.class);
                                    intent.putExtra("cat_id",cat_id);
                                    // The system list gets the stored useid and not the user_id
                                    // from the what 0 reply.
                                    intent.putExtra("user_id",useid);
                                    intent.putExtra("name",name);
                                    startActivity(intent);
                                }
                            }
                        });
                    }


                    break;
            }
        }
    };

    private void login(String uname, String upwd) {
        // Login runs asynchronously. On success it builds the same chat intent as the direct path
        // and starts it only while an activity is attached.
        ChatClient.getInstance().login(uname,upwd,new Callback() {
            @Override
            public void onSuccess() {
                VisitorInfo info = ContentFactory.createVisitorInfo(null);
                info.nickName(nickname).name(realname).phone(user_id)
                        .companyName(shopname).description(address);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                if (getActivity()!=null){
                    Intent intent =new IntentBuilder(getActivity())
                            .setTargetClass(ChatActivity.class)
                            .setVisitorInfo(info)
                            .setServiceIMNumber(NetRequestUrl.IMServcer)
                            .setShowUserNick(true)
                            .setTitleName("示例商用APP客服中心")
                            .setBundle(bundle)
                            .build();
                    startActivity(intent);
                }
                setEaseUIProvider(getContext());
            }

            @Override
            public void onError(int i, String s) {
                // A failed login only shows a message while the fragment is attached.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The toast is posted to the UI thread, so it is shown on the main thread whatever
                // thread calls onError.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.is_contact_customer_failure_seconed), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void setEaseUIProvider(Context context) {

    }

    private void InitData() {
        // The form posts the user id with act set to type. The data array of the reply is parsed
        // into DataBean objects and sent as what 1.
        final FormBody requestBody = new FormBody.Builder()
                .add("user_id", useid)
                .add("act","type")
                .build();
        ThreadPool threadPool = new ThreadPool();
        threadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the request throws, no message is sent and the list on screen stays as it
                    // was.
                    String string= Okhttputils.getInstance().Post("https://app.example/api/news.php",requestBody);
                    String strigJson= JSONObject.parseObject(string).getString("data");
                    List<MessageBean.DataBean> msgBeans = new ArrayList<>();
                    msgBeans =JSONArray.parseArray(strigJson,MessageBean.DataBean.class);
                    Message message=new Message();
                    message.obj=msgBeans;
                    message.what =1;
                    mHandler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after the first onCreateView, so the list is requested twice when
        // the fragment is first shown.
        InitData();
        // After requesting the list, it calls NewsMsg on MainActivity's static instance.
        MainActivity._instance.NewsMsg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the add in onCreateView, so each recreated view keeps only one
        // registered listener.
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
