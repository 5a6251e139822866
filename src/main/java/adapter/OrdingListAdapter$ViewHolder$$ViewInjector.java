/*
 * Binds the twelve widgets of one product row to the fields of OrdingListAdapter.ViewHolder, and
 * clears them again. ButterKnife calls inject when a holder is built over an inflated row, and
 * calls reset to drop the references. Each field takes two steps. findRequiredView fails if the id
 * is absent from the row, and castView fails if the widget is not the field's type. The quoted
 * string names the field in that failure message.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.nuantong.nuantongapp.R;

/**
 * The generic bound lets one injector fill the holder or any subclass of it.
 */
public class OrdingListAdapter$ViewHolder$$ViewInjector<T extends OrdingListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * source is the row's root View. Lookups run in the order written, so if one id is missing the
     * method throws and every later field stays unset.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.broHis_iv, "field 'broHisIv'");
        target.broHisIv = (ImageView) finder.castView(view, R.id.broHis_iv, "field 'broHisIv'");

        view = (View) finder.findRequiredView(source, R.id.return_carsh, "field 'returnCarsh'");
        target.returnCarsh = (ImageView) finder.castView(view, R.id.return_carsh, "field 'returnCarsh'");

        view = (View) finder.findRequiredView(source, R.id.new_iv, "field 'newIv'");
        target.newIv = (ImageView) finder.castView(view, R.id.new_iv, "field 'newIv'");

        view = (View) finder.findRequiredView(source, R.id.recycler_view_tv, "field 'recyclerViewTv'");
        target.recyclerViewTv = (TextView) finder.castView(view, R.id.recycler_view_tv, "field 'recyclerViewTv'");

        view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");

        view = (View) finder.findRequiredView(source, R.id.sale_num, "field 'saleNum'");
        target.saleNum = (TextView) finder.castView(view, R.id.sale_num, "field 'saleNum'");

        view = (View) finder.findRequiredView(source, R.id.list_goodStatu, "field 'listGoodStatu'");
        target.listGoodStatu = (TextView) finder.castView(view, R.id.list_goodStatu, "field 'listGoodStatu'");

        view = (View) finder.findRequiredView(source, R.id.special_iv, "field 'imageViewSpe'");
        target.imageViewSpe = (ImageView) finder.castView(view, R.id.special_iv, "field 'imageViewSpe'");

        view = (View) finder.findRequiredView(source, R.id.fahuodi_tv, "field 'fahuodiTv'");
        target.fahuodiTv = (TextView) finder.castView(view, R.id.fahuodi_tv, "field 'fahuodiTv'");

        view = (View) finder.findRequiredView(source, R.id.ziying_tv, "field 'ziyingTv'");
        // The cast must match the holder's field type, so the widget with id ziying_tv has to be
        // an ImageView or a subclass of it.
        target.ziyingTv = (ImageView) finder.castView(view, R.id.ziying_tv, "field 'ziyingTv'");

        view = (View) finder.findRequiredView(source, R.id.imageView_create, "field 'imageViewCreate'");
        target.imageViewCreate = (ImageView) finder.castView(view, R.id.imageView_create, "field 'imageViewCreate'");

        view = (View) finder.findRequiredView(source, R.id.text_chengjiao, "field 'tvChengjiao'");
        target.tvChengjiao = (TextView) finder.castView(view, R.id.text_chengjiao, "field 'tvChengjiao'");


    }

    /**
     * Nulls each field that inject filled, so the holder keeps no widget references. Any field
     * added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        target.broHisIv = null;
        target.returnCarsh = null;
        target.newIv = null;
        target.recyclerViewTv = null;
        target.price = null;
        target.saleNum = null;
        target.listGoodStatu = null;
        target.imageViewSpe = null;
        target.fahuodiTv= null;
        target.ziyingTv=null;
        target.imageViewCreate=null;
        target.tvChengjiao=null;
    }
}
