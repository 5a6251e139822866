/*
 * Shows a user's bound bank cards in a list and lets each row be unbound after a confirmation
 * dialog. getView fills a recycled row through ViewHolder and wires its unbind text to a dialog,
 * whose confirm button posts a delete request on a ThreadPool worker. The worker reports through
 * mhand. On success mhand removes the row from the list and switches MyBankCardActivity's empty
 * view and list; on failure it shows a toast. The user id and those views are read through the
 * static MyBankCardActivity.intance, so that activity must already exist.
 */
package garneTix.myBankCard;

import Keys.NetRequestUrl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;

import utils.AppToast;
import utils.Okhttputils;

public class BankCardListAdapter extends BaseAdapter {
    /**
     * Held by reference, so removing a row here also removes it from the list the caller passed
     * in.
     */
    private List<BankCardBean.DataBean> list;
    private Context context;
    /**
     * The confirmation dialog shown last, which mhand dismisses on success.
     */
    private Dialog dialog;
    /**
     * Index of the last confirmed delete, set before the request so mhand knows which entry to
     * remove.
     */
    int positionDel;

    public BankCardListAdapter(List<BankCardBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; a recycled view carries its
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bank_card_manage_item_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.bankName.setText(list.get(position).getBankname());
        // Glide loads the logo address into the row's image without blocking getView.
        Glide.with(context).load(list.get(position).getBanklogo()).into(holder.imageView);
        holder.cardNum.setText(list.get(position).getNumber());

        // Taken when the row is bound, so the delete request sends this card's id.
        final String id = list.get(position).getId();

        holder.jiechuBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LinearLayout loginDialog = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bank_card_del_diaglogin, null);

                LinearLayout cancle = (LinearLayout) loginDialog.findViewById(R.id.cancle_image);
                LinearLayout queding = (LinearLayout) loginDialog.findViewById(R.id.queding_ll);
                TextView textView = (TextView) loginDialog.findViewById(R.id.card_name);
                // The dialog names the bank that is about to be unbound.
                textView.setText(list.get(position).getBankname());
                dialog = new AlertDialog.Builder(context).create();
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setContentView(loginDialog);

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Kept for mhand, which removes the list entry at this index when the
                        // server confirms.
                        positionDel = position;
                        ThreadPool pool = new ThreadPool();
                        // The user id comes from MyBankCardActivity.intance, so that activity must
                        // have run onCreate.
                        FormBody body = new FormBody.Builder().add("user_id", MyBankCardActivity.intance.useid).add("act", "delecard").add("id", id).build();
                        pool.submit(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.okBuyCard, body);

                                    // Here status 1 means success; any other status sends msg on
                                    // to be shown as a toast.
                                    int status = JSONObject.parseObject(jsonString).getInteger("status");
                                    String msg = JSONObject.parseObject(jsonString).getString("msg");
                                    if (status == 1) {
                                        mhand.sendEmptyMessage(0);
                                    } else {
                                        Message message = new Message();
                                        message.what = 1;
                                        message.obj = msg;
                                        mhand.sendMessage(message);
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // A network failure goes through the same toast path with a
                                    // fixed network-error message.
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = "网络异常,请稍后重试";
                                    mhand.sendMessage(message);
                                }
                            }
                        });

                    }
                });
            }
        });
        return convertView;
    }

    private Handler mhand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    // Success closes the confirmation dialog, which is still open at this point.
                    dialog.dismiss();

                    // Example: with cards [A, B, C] and B confirmed, positionDel is 1, and C moves
                    // to index 1.
                    list.remove(positionDel);

                    // When the last card is removed, the activity switches to its empty view.
                    if (list.size() == 0) {
                        MyBankCardActivity.intance.unBindCard.setVisibility(View.VISIBLE);
                        MyBankCardActivity.intance.listview.setVisibility(View.GONE);
                    } else {
                        MyBankCardActivity.intance.unBindCard.setVisibility(View.GONE);
                        MyBankCardActivity.intance.listview.setVisibility(View.VISIBLE);
                    }
                    // Redraws the list so the removed row disappears.
                    notifyDataSetChanged();
                    break;
                case 1:
                    String msgerror = (String) msg.obj;
                    AppToast.makeShortToast(context, msgerror);
                    break;


            }
        }
    };

    static class ViewHolder {
        @InjectView(R.id.imageView)
        ImageView imageView;
        @InjectView(R.id.bank_name)
        TextView bankName;
        @InjectView(R.id.jiechu_bind)
        TextView jiechuBind;
        @InjectView(R.id.card_num)
        TextView cardNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
