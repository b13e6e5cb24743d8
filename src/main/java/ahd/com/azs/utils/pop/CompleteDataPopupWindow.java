/*
 * Full-screen popup with an image, a go-to-tree label and button, and a close icon that dismisses
 * it. Inflation, view binding and display all come from the base class. This class registers no
 * dismiss listener of its own, so nothing here restores the host window alpha after closing.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CompleteDataPopupWindow extends BasePopupWindow {
    public ImageView closeButton;
    public ImageView completeDataImage;
    public TextView gotoTreeLabel;
    public TextView gotoTreeButton;

    public CompleteDataPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews(Activity activity) {
        completeDataImage = contentView.findViewById(R.id.complete_data);
        closeButton = contentView.findViewById(R.id.more_wealfare_close);

        gotoTreeLabel = contentView.findViewById(R.id.gotoTreeText);
        gotoTreeButton = contentView.findViewById(R.id.gotoTreeBtn);

        // Wired inside initViews, so the close icon works as soon as the base constructor returns.
        closeButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dismiss();
                                           }
                                       }
        );

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_more_wealfare;
    }
}
