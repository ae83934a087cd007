/*
 * Shows the signed-in user's account page: avatar, nickname, a verify prompt, and two amounts, the
 * balance and the red envelope. Both amounts are first read from UserPreferences, then refreshed
 * by a LoadAccountJob and a red-envelope request. Clicks on its views go to small listener classes
 * that each hold this fragment. EventBus events, registered in onCreate and dropped in onDestroy,
 * add to the stored amounts, refresh the message badge or redraw parts of the profile. The event
 * handlers and refresh methods use the view fields and payManager, so they rely on onCreateView
 * having run past its logged-in check.
 */
package cn.welsadex.course.control.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.dialog.ConfirmDialog;
import cn.welsadex.course.common.widget.popup.MessagePopup;
import cn.welsadex.course.common.widget.progressBar.LoadingProgressDialog;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.event.PositionHolder;
import cn.welsadex.course.control.event.ProgressHolder;
import cn.welsadex.course.control.event.UpdateRequest;
import cn.welsadex.course.control.event.UpdateType;
import cn.welsadex.course.control.model.tag.NestedLogHolder;
import cn.welsadex.course.control.job.BalanceListener;
import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.control.job.LoadAccountJob;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.control.push.ui.MessageActivity;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.pay.order.Account;

import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint({"RtlHardcoded"})
public class AccountFragment extends BaseFragment {
    // Log tag for every Logger call in this class.
    private static final String TAG = AccountFragment.class.getSimpleName();
    private ImageView avatarView;
    // balanceView shows the balance and moneyView the red-envelope amount; both are formatted with
    // DurationUtils.
    TextView balanceView;
    private Button actionButton;
    ConfirmDialog dialogLoader;
    private MessagePopup popupWindow;
    // Created on the first initPayManager call and reused by every later LoadAccountJob.
    private BalanceListener paymentListener;
    TextView moneyView;
    // Built in onCreateView with a fixed amount string and the API base URL; every queued
    // LoadAccountJob gets this same instance.
    private Account payManager;
    private View personalInfoView;
    private View popupAnchor;
    // Created lazily by showProgress and kept for reuse.
    private LoadingProgressDialog progressDialog;
    private View verifyView;
    private View phoneView;
    private View mailView;
    private View pointsView;
    private TextView nicknameView;

    // Writes the formatted amount, then appends the at_least_balance_amount string, colored yellow
    // over its whole length. Because setText replaces the text first, repeated calls do not stack
    // the suffix. It needs an attached activity to read resources.
    final void showAmount(TextView view, int amount) {
        view.setText(DurationUtils.format(amount));
        Spannable span = new SpannableString(this.getActivity().getResources().getString(R.string.at_least_balance_amount));
        span.setSpan(new ForegroundColorSpan(this.getActivity().getResources().getColor(R.color.yellow)), 0, span.length(), 33);
        view.append(span);
    }

    // Queues a job that loads the account for the current user, with results going to the shared
    // UserValueCallback. It reads payManager, so it must not run before onCreateView has built it.
    private void initPayManager() {
        if (this.paymentListener == null) {
            this.paymentListener = new UserValueCallback(this);
        }
        // The user id is read at call time, so each job targets whoever is logged in when it is
        // queued.
        LoadAccountJob job = new LoadAccountJob(this.payManager, AccountManager.getInstance().getUserId());
        job.setListener(this.paymentListener);
        JobManager.getInstance().addJob(job);
    }

    // Called when the view is created, each time the fragment is shown again, and after a
    // red-envelope exchange event.
    private void refreshUserInfo() {
        UserInfoEntity loginedUserInfoEntity = AccountManager.getInstance().getUser();
        // AccountManager must hold a logged-in user here, or getId throws. TAG is passed as the
        // request's tag. IntegerRequestCallback takes the red-envelope amount.
        RequestManager.getInstance().getRedEnvelopeBalance(loginedUserInfoEntity.getId(), loginedUserInfoEntity.getToken(), new IntegerRequestCallback(this), TAG);
    }

    // A host activity that implements FragmentCallback is told about this fragment as soon as it
    // attaches; other hosts get no call.
    @Override
    public void onAttach(Activity activty) {
        super.onAttach(activty);
        if (activty instanceof FragmentCallback) {
            ((FragmentCallback) activty).onFragmentReady(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here rather than in onCreateView, so the fragment is on the bus
        // even when onCreateView returns no view; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no logged-in user, no view is made, nothing below runs, and every view field stays
        // null.
        if (AccountManager.getInstance().getUser() == null) {
            Logger.warning(TAG, " logginuser info is null ");
            return null;
        }
        // The steps below run in order: views are found first because the popup, verify layout and
        // listeners read them, and payManager is built before initPayManager queues a job that
        // uses it.
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        this.personalInfoView = view.findViewById(R.id.personal_info_layout);
        this.avatarView = (ImageView) view.findViewById(R.id.avatar);
        this.phoneView = view.findViewById(R.id.phone_layout);
        this.mailView = view.findViewById(R.id.mail_layout);
        this.nicknameView = (TextView) view.findViewById(R.id.nickname);
        this.nicknameView.setText(AccountManager.getInstance().getUser().getName());
        this.actionButton = (Button) view.findViewById(R.id.action_button);
        this.popupAnchor = view.findViewById(R.id.notification_anchor);
        this.verifyView = view.findViewById(R.id.verify_layout);
        this.balanceView = (TextView) view.findViewById(R.id.user_current_balance);
        this.moneyView = (TextView) view.findViewById(R.id.user_current_money);
        this.pointsView = view.findViewById(R.id.balance_layout);
        this.personalInfoView.setOnClickListener(new PersonalInfoClickListener(this));
        this.avatarView.setOnClickListener(new OpenPersonalInfoListener(this));
        ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUser().getAvatarUrl(), this.avatarView);
        this.initPopupWindow();
        this.updateVerifyLayout();
        this.pointsView.setOnClickListener(new OpenModifyPasswordListener(this));
        this.popupAnchor.setOnClickListener(new RefreshClickListener(this));
        this.payManager = new Account(this.getActivity());
        this.payManager.setAmount("1000000");
        this.payManager.setServerUrl(BaseApi.baseUrl);
        this.phoneView.setOnClickListener(new OpenBalanceListener(this));
        this.mailView.setOnClickListener(new OpenRedEnvelopeListener(this));
        this.actionButton.setOnClickListener(new LogoutClickListener(this));
        // Cached amounts are shown at once; initPayManager and refreshUserInfo then fetch fresh
        // values.
        int balance = UserPreferences.getInstance().getBalance(this.getActivity());
        this.showAmount(this.balanceView, balance);
        int redEnvelope = UserPreferences.getInstance().getRedEnvelope(this.getActivity());
        this.showAmount(this.moneyView, redEnvelope);
        this.initPayManager();
        refreshUserInfo();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    // Any NestedLogHolder event rechecks the stored push count and shows or hides the badge.
    public void onEvent(NestedLogHolder nestedLogHolder) {
        this.updateMessageBadge();
    }

    public void onEvent(PositionHolder positionHolder) {
        // Adds the exchanged red envelope to the stored red-envelope amount and saves the sum. For
        // example, 500 plus 200 stores 700 and shows it in moneyView without the suffix.
        int memberInfoTotal = UserPreferences.getInstance().getRedEnvelope(this.getActivity()) + positionHolder.getPosition();
        UserPreferences.getInstance().saveRedEnvelope(this.getActivity(), memberInfoTotal);
        this.moneyView.setText(DurationUtils.format(memberInfoTotal));
        this.refreshUserInfo();
    }

    // Adds the event's progress value to the stored balance, saves it, shows it with the yellow
    // suffix and queues a fresh account load. For example, a stored 1000 and a progress of 300
    // save and show 1300.
    public void onEvent(ProgressHolder progressHolder) {
        int memberInfoTotal = UserPreferences.getInstance().getBalance(this.getActivity()) + progressHolder.getProgress();
        UserPreferences.getInstance().saveBalance(this.getActivity(), memberInfoTotal);
        this.showAmount(this.balanceView, memberInfoTotal);
        this.initPayManager();
    }

    // A null event is ignored. Avatar and nickname come from the event's profile, and update types
    // not listed here do nothing.
    public void onEvent(UpdateRequest eventEntity) {
        if (eventEntity != null) {
            UserInfoEntity userProfile = eventEntity.getUserProfile();
            UpdateType updateType = eventEntity.getUpdateType();
            if (updateType == UpdateType.AvatarUpdate) {
                ImageLoader.getInstance().displayImage(userProfile.getAvatarUrl(), this.avatarView);
            } else if (updateType == UpdateType.NickNameUpdate) {
                this.nicknameView.setText(userProfile.getName());
            } else if (updateType == UpdateType.ALLUpdate) {
                ImageLoader.getInstance().displayImage(userProfile.getAvatarUrl(), this.avatarView);
                this.nicknameView.setText(userProfile.getName());
                Logger.debug(TAG, " update verify view");
                this.updateVerifyLayout();
            } else if (updateType == UpdateType.PhoneUpdate || updateType == UpdateType.MailUpdate) {
                this.updateVerifyLayout();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (!z) {
            this.initPayManager();
            this.refreshUserInfo();
            UserManager.getInstance().fetchUserInfo(this.getActivity());
        }
    }

    // Builds the loading dialog with the loading text on first use and shows the same instance
    // afterwards.
    final void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingProgressDialog(this.getActivity(), null, this.getString(R.string.loading), true, false, null);
        }
        this.progressDialog.show();
    }

    // Does nothing if showProgress never ran or the dialog is already closed.
    final void hideProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    // A verified contact hides the verify prompt and lets the nickname use the wider max width.
    // Otherwise the prompt is shown and the nickname gets the narrower width. With no logged-in
    // user, getUser returns null and this call throws.
    private void updateVerifyLayout() {
        if (AccountManager.getInstance().getUser().isContactVerified()) {
            this.verifyView.setVisibility(View.GONE);
            this.nicknameView.setMaxWidth((int) this.getResources().getDimension(R.dimen.nick_name_max_width));
            return;
        }
        this.verifyView.setVisibility(View.VISIBLE);
        this.nicknameView.setMaxWidth((int) this.getResources().getDimension(R.dimen.nick_name_max_width_less));
    }

    // Builds a badge popup on popupAnchor, sizes it from dimension resources, sets its background,
    // then sets the badge state. updateMessageBadge uses popupWindow, so it can only run after
    // this method.
    private void initPopupWindow() {
        this.popupWindow = new MessagePopup(this.getActivity(), this.popupAnchor);
        this.popupWindow.setWidth((int) this.getActivity().getResources().getDimension(R.dimen.BadgePopupWidth));
        this.popupWindow.setHeight((int) this.getActivity().getResources().getDimension(R.dimen.BadgePopupHeight));
        this.popupWindow.showAt(21, 0, 0, this.getActivity().getResources().getDimensionPixelSize(R.dimen.BadgeWidth), 0);
        this.popupWindow.setBackgroundResource(R.drawable.badge_pop_login_bg);
        this.updateMessageBadge();
    }

    // Reads the push count stored for the current user. A count above zero shows the badge; zero
    // or less hides it.
    private void updateMessageBadge() {
        int count = PushCounter.getCount(this.getActivity(), AccountManager.getInstance().getUserId());
        Logger.info(TAG, "消息中心 " + count);
        if (count > 0) {
            this.popupWindow.showBadge();
        } else {
            this.popupWindow.hideBadge();
        }
    }

    // Opens MessageActivity with an explicit intent from the host activity, so the fragment must
    // be attached.
    final void openMessageList() {
        Logger.info(TAG, "显示消息列表 ");
        Intent intent = new Intent();
        intent.setClass(this.getActivity(), MessageActivity.class);
        this.getActivity().startActivity(intent);
    }
}
