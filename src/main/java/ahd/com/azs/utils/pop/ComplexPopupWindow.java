/*
 * Full-screen popup showing a goods card with its number and explanation, plus a 'soon' image and
 * a close icon. initViews binds all five views during the base constructor. The constructor body
 * then registers the listener that restores host alpha on dismiss and makes the close icon dismiss
 * the window.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ComplexPopupWindow extends BasePopupWindow {
    public ImageView closeButton;
    public TextView goodsCardExplain;
    public TextView goodsCardNumber;
    public ImageView goodsCardImage;
    public ImageView soonImage;

    public ComplexPopupWindow(final Activity activity) {
        super(activity);
        setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss(){
                setWindowAlpha(activity, 1f);
            }
        });

        // Works because initViews already ran inside super(activity), and closeButton has no field
        // initializer that would reset it to null afterwards.
        closeButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dismiss();
                                           }
                                       }
        );
    }

    @Override
    public void initViews(Activity activity) {
        goodsCardExplain = contentView.findViewById(R.id.goods_card_explain);
        goodsCardNumber = contentView.findViewById(R.id.goods_card_number);
        goodsCardImage = contentView.findViewById(R.id.goods_card);
        soonImage = contentView.findViewById(R.id.complex_soon);
        closeButton = contentView.findViewById(R.id.complex_colse);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_complex;
    }
}
