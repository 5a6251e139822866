/*
 * Collects a cardholder name and card number, lights up the next button once both look complete,
 * asks the server about the card, and opens AddBankCardSecondActivity with the reply. Two text
 * watchers keep flagname and flagCard up to date and recolour nextTo from them. onViewClicked
 * checks the same flags before it posts to NetRequestUrl.shop on a ThreadPool worker. The worker
 * reports back only through mhandler messages, which run on the main thread and either start the
 * second screen or show an error dialog.
 */
package garneTix.myBankCard;

import Keys.NetRequestUrl;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.nuantong.nuantongapp.BaseCommActivity;
import com.example.nuantong.nuantongapp.R;
import com.example.nuantong.nuantongapp.ThreadProtocol.ThreadPool;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import utils.BankCardTextWatcher;
import utils.Okhttputils;

public class AddMyBankCardActivity extends BaseCommActivity {


    @InjectView(R.id.back)
    RelativeLayout back;
    @InjectView(R.id.you_name)
    EditText youName;
    @InjectView(R.id.shuoming_Iv)
    ImageView shuomingIv;
    @InjectView(R.id.you_cardNumber)
    EditText youCardNumber;
    @InjectView(R.id.bank_cardelIv)
    ImageView bankCardelIv;
    @InjectView(R.id.next_to)
    LinearLayout nextTo;
    /**
     * Set to this in onCreate, so other classes can reach the screen statically.
     */
    public static AddMyBankCardActivity intance = null;

    /**
     * 1 when the name has at least two characters, otherwise 0; the next step needs both flags at
     * 1.
     */
    int flagname;
    /**
     * 1 when the formatted card number is at least 19 characters long, otherwise 0.
     */
    int flagCard;
    /**
     * Holds the dialog shown last, so the confirm button's listener dismisses that one.
     */
    private Dialog dialog;

    @Override
    public int setLayout() {
        return R.layout.bank_card_add;
    }

    @Override
    public void inItView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected fields are only filled from this call on, so every later line in onCreate
        // relies on it having run.
        ButterKnife.inject(this);
        intance = this;

        // Puts the cursor after any text the fields already hold.
        youName.setSelection(youName.length());
        youCardNumber.setSelection(youCardNumber.length());

        // BankCardTextWatcher handles the number's formatting; the watcher added below only reads
        // the length of the resulting text.
        BankCardTextWatcher.bind(youCardNumber);

        youName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "Li" (length 2) sets flagname to 1, while one character or empty
                // text sets it to 0.
                if (!"".equals(s.toString()) && s.length() >= 2) {
                    flagname = 1;
                } else {
                    flagname = 0;
                }

                // The button look is worked out again on every edit of either field; the card
                // watcher repeats the same test.
                if (flagCard == 1 && flagname == 1) {
                    nextTo.setBackgroundResource(R.mipmap.bank_card_input);
                } else {
                    nextTo.setBackgroundResource(R.mipmap.bank_card_noinput);
                }
            }
        });
        youCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The formatted number includes separating spaces, hence 19 characters
                if (!"".equals(s.toString()) && s.length() >= 19) {
                    flagCard = 1;
                } else {
                    flagCard = 0;
                }
                // The clear icon is shown only while there is text to clear.
                if ("".equals(s.toString())) {
                    bankCardelIv.setVisibility(View.GONE);
                } else {
                    bankCardelIv.setVisibility(View.VISIBLE);
                }

                if (flagCard == 1 && flagname == 1) {
                    nextTo.setBackgroundResource(R.mipmap.bank_card_input);
                } else {
                    nextTo.setBackgroundResource(R.mipmap.bank_card_noinput);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.shuoming_Iv, R.id.bank_cardelIv, R.id.next_to})
    public void onViewClicked(View view) {


        // Every click bound by the injector comes through here and is dispatched by view id.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shuoming_Iv:
                // The confirm view is taken from the inflated layout before it becomes the dialog
                // content, so its listener can be attached afterwards.
                LinearLayout loginDialog = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bank_card_chikaren_dialog, null);
                TextView textView = (TextView) loginDialog.findViewById(R.id.confirm_iv);
                dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                // A transparent window background lets the inflated layout's own look show, and
                // setContentView after show replaces the default content.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.getWindow().setContentView(loginDialog);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.bank_cardelIv:
                // Clearing the text fires the card watcher, which resets flagCard, hides this icon
                // and greys the next button.
                youCardNumber.setText("");
                break;
            case R.id.next_to:
                // A tap while either flag is 0 does nothing.
                if (flagname == 1 && flagCard == 1) {
                    ThreadPool pool = new ThreadPool();
                    // Whitespace is stripped before sending, e.g. "6222 0000 1111 2222" becomes
                    // "6222000011112222".
                    FormBody body = new FormBody.Builder().add("act", "getcardname").add("cardnumber", replaceBlank(youCardNumber.getText().toString())).build();

                    pool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // This runs on a worker thread, so results go to mhandler instead
                                // of touching views here.
                                String jsonString = Okhttputils.getInstance().Post(NetRequestUrl.shop, body);

                                // Status 0 means the card was refused, with msg explaining why;
                                // any other status passes the whole JSON on as message 1.
                                int status = JSONObject.parseObject(jsonString).getInteger("status");
                                if (status == 0) {
                                    String msg = JSONObject.parseObject(jsonString).getString("msg");

                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = msg;
                                    mhandler.sendMessage(message);
                                } else {
                                    Message message = new Message();
                                    message.what = 1;
                                    message.obj = jsonString;
                                    mhandler.sendMessage(message);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                                // A network failure reuses the error dialog path (what 2) with a
                                // fixed network-error message.
                                Message message = new Message();
                                message.what = 2;
                                message.obj = "网络异常,请稍后重试";
                                mhandler.sendMessage(message);
                            }
                        }
                    });

                }
                break;
        }

    }

    // Removes all whitespace, e.g. the spaces inserted while formatting the card number
    public static String replaceBlank(String src) {
        // Null input returns an empty string rather than null.
        String dest = "";
        if (src != null) {
            // The \s class already covers tab, CR and newline. Zero-length matches of \s* are
            // replaced by nothing, so they leave the text unchanged.
            Pattern pattern = Pattern.compile("\t|\r|\n|\\s*");
            Matcher matcher = pattern.matcher(src);
            dest = matcher.replaceAll("");
        }
        return dest;
    }

    /**
     * Built on the main thread when the activity is created. what 1 opens the second step with the
     * response, and what 2 shows the server's error text or a network message.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                case 1:
                    // The name and number are read again when the message arrives, so edits made
                    // during the request reach the next screen.
                    String jsonString = (String) msg.obj;

                    Intent intent = new Intent(AddMyBankCardActivity.this, AddBankCardSecondActivity.class);
                    intent.putExtra("youName", youName.getText().toString().trim());
                    // The number goes on without spaces, the same form that was sent to the
                    // server.
                    intent.putExtra("youCardNumber", replaceBlank(youCardNumber.getText().toString()));
                    intent.putExtra("json", jsonString);
                    startActivity(intent);
                    break;
                case 2:
                    String msgError = (String) msg.obj;
                    // Uses the same dialog pattern as the help icon, with the server or network
                    // text placed in bank_Contnt.
                    LinearLayout loginDialog = (LinearLayout) LayoutInflater.from(AddMyBankCardActivity.this).inflate(R.layout.bank_card_buzhichi_dialog, null);
                    TextView bank_Contnt = (TextView) loginDialog.findViewById(R.id.bank_Contnt);
                    bank_Contnt.setText(msgError);
                    TextView textView = (TextView) loginDialog.findViewById(R.id.confirm_iv);
                    // Overwriting dialog makes the confirm listener below dismiss this error
                    // dialog.
                    dialog = new AlertDialog.Builder(AddMyBankCardActivity.this).create();
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.getWindow().setContentView(loginDialog);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    break;
            }
        }
    };


}
