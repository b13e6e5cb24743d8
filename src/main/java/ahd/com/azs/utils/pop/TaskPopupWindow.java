/*
 * Full-screen popup showing one fixed task image with a close icon. During the base constructor,
 * initViews binds both views, makes the close icon dismiss the window and sets the image's
 * background, so the popup is complete once constructed.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class TaskPopupWindow extends BasePopupWindow {
    public ImageView closeButton;
    public ImageView completeDataImage;

    public TaskPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews(Activity activity) {
        completeDataImage = contentView.findViewById(R.id.complete_data);
        closeButton = contentView.findViewById(R.id.more_wealfare_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dismiss();
                                           }
                                       }
        );
        // Replaces whatever background the layout gives completeDataImage, once, at construction
        // time.
        completeDataImage.setBackgroundResource(R.drawable.task_heping);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_task;
    }
}
