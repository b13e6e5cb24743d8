/*
 * Exposes the agreement popup's eight views as public fields for the caller to wire. getLayoutId
 * names pop_user_agreement, and initViews looks each view up in the inherited contentView, so
 * every field stays null until initViews runs.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;

import android.app.Activity;
import android.widget.TextView;

/**
 * First-start agreement popup: links to the user agreement and privacy policy, and agree and
 * disagree buttons. The second* views form a confirm layer that stays hidden unless a caller shows
 * it. The caller sets every action.
 */
public class UserAgreementPopupWindow extends BasePopupWindow {
    public TextView userAgreementText;
    public TextView privacyPolicyText;
    public TextView disagreeButton;
    public TextView agreeButton;
    public TextView secondUserAgreementText;
    public TextView secondPrivacyPolicyText;
    public TextView secondDisagreeButton;
    public TextView secondAgreeButton;

    public UserAgreementPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void initViews(Activity activity) {
        // First layer: the two link texts and the disagree and agree buttons.
        userAgreementText = contentView.findViewById(R.id.agreement_user_text);
        privacyPolicyText = contentView.findViewById(R.id.agreement_privacy_text);
        disagreeButton = contentView.findViewById(R.id.agreement_disagree);
        agreeButton = contentView.findViewById(R.id.agreement_agree);
        // The same four roles again for the confirm layer; its visibility is left as the layout
        // sets it.
        secondUserAgreementText = contentView.findViewById(R.id.agreement_second_user_text);
        secondPrivacyPolicyText = contentView.findViewById(R.id.agreement_second_privacy_text);
        secondDisagreeButton = contentView.findViewById(R.id.agreement_second_disagree);
        secondAgreeButton = contentView.findViewById(R.id.agreement_second_agree);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_user_agreement;
    }
}
