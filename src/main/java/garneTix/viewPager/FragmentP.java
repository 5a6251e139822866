/*
 * Fragment that inflates its layout, binds the name and time fields to views in it and writes text
 * into name; the bindings are cleared when the view is destroyed.
 */
package garneTix.viewPager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.nuantong.nuantongapp.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentP extends Fragment {

    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.name)
    TextView name;
    private List<String> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mview = inflater.inflate(R.layout.yingxiao_fragment, null);
        // Injection must follow inflation and precede any use of name or time, which stay null
        // until then.
        ButterKnife.inject(this, mview);
        for (int i=0;i<3;i++){
            list.add(i+"");
        }
        name.setText("i");

        return mview;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Afterwards both fields are null, so they must not be used between onDestroyView and the
        // next onCreateView.
        ButterKnife.reset(this);
    }



}
