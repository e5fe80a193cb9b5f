/*
 * Shows a searchable list of users and opens a chat room with the user who is picked. onCreate
 * turns the conversations passed in at creation into a map keyed by user id. onViewCreated then
 * wires up the list, the refresh layout and the text watcher, and starts a search with an empty
 * query. Each text change or pull-to-refresh goes through requestUsers, which resets the screen
 * and passes the query to the presenter through mPendingExecutor. Results come back to
 * onSearchUsersSuccess or onSearchUsersError.
 */
package com.ralvevex.app608.fragment.chat.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.recycler.adapter.chat.ChatSearchAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.listener.SimpleTextWatcher;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatSearchFragment extends BaseFragment implements ChatSearchContract.View {

    public static final String TAG = ChatSearchFragment.class.getSimpleName();

    private static final String EXISTED_CONVERSATIONS_EXTRA = "EXISTED_CONVERSATIONS_EXTRA";

    /**
     * The list is cast to Serializable before it is stored, so the caller must pass a serializable
     * List implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static ChatSearchFragment newInstance(List<ChatConversation> existedConversations) {
        ChatSearchFragment fragment = new ChatSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXISTED_CONVERSATIONS_EXTRA, (Serializable)existedConversations);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.edit_search)
    EditText mSearchEdit;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler)
    RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder)
    PlaceholderView mPlaceholder;

    /**
     * Starts as an empty map, so onSendMessageClicked can call containsKey without a null check
     * when no conversations were passed in.
     */
    private Map<Integer, ChatConversation> mUserConversations = Collections.emptyMap();

    private MenuController mMenuController;
    private ChatSearchContract.Presenter mPresenter;

    private RecyclerView.Adapter mAdapter;
    /**
     * Handed to ChatSearchAdapter in onViewCreated and never reassigned. It is only cleared and
     * refilled in place, and notifyDataSetChanged follows each change.
     */
    private List<User> mItems = new ArrayList<>();

    /**
     * Every presenter search call is queued through this executor rather than made directly; see
     * requestUsers.
     */
    private final PendingUIExecutor mPendingExecutor = new PendingUIExecutor(300l);

    public ChatSearchFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            List<ChatConversation> existedConversations = (List<ChatConversation>) args.getSerializable(EXISTED_CONVERSATIONS_EXTRA);
            // Only a non-null list replaces the empty default map.
            if (existedConversations != null)
                mUserConversations = ChatConversation.getUserConversationMap(existedConversations);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The hosting activity supplies the presenter's RequestManager, the brand color, the
        // adapter's dependencies and navigation, so the rest of the fragment depends on this cast.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_chat_search, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Created here rather than in onCreate because the constructor reads the RequestManager
        // from mMenuController, which onAttach has already set.
        mPresenter = new ChatSearchPresenter(this, mMenuController);

        mPlaceholder.setColor(mMenuController.getBrandColor());

        mRecycler.setHasFixedSize(true);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The placeholder doubles as the loading indicator and the no-results message;
        // requestUsers and the two callbacks switch between these states.
        mRecycler.setEmptyView(mPlaceholder);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new ChatSearchAdapter(mItems, mMenuController, this);
        mRecycler.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);

        mSearchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field becomes a null query, the same value the initial load sends, so
                // clearing the text repeats that first request.
                requestUsers(s.length() == 0 ? null : s.toString());
            }
        });
        SoftKeyboardUtils.setInputAdjResize(getActivity());
        // The keyboard opens on the search field straight away; onDestroyView hides it again.
        SoftKeyboardUtils.showKeyboard(getActivity(), mSearchEdit);

        // Initial load, sent before the user has typed anything.
        requestUsers(null);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    /**
     * Resets the screen before each request: it stops the swipe spinner, empties the list and
     * shows the placeholder's loading state. The previous query's rows are therefore gone before
     * the next search is sent. The presenter call itself runs when mPendingExecutor executes the
     * queued Runnable, and the final query is captured in it.
     */
    private void requestUsers(final String query) {
        Logger.v(TAG, "requestMembersList");

        mRefreshLayout.setRefreshing(false);
        mItems.clear();
        mAdapter.notifyDataSetChanged();
        mPlaceholder.showLoading();

        mPendingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                mPresenter.searchUsers(query);
            }
        });
    }

    @Override
    public void onSearchUsersSuccess(List<User> users) {
        // The list was already cleared in requestUsers, so an empty result only switches the
        // placeholder to text. A non-empty result replaces the contents.
        if (users.isEmpty())
            mPlaceholder.showText();
        else {
            mItems.clear();
            mItems.addAll(users);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchUsersError(Integer errorId, String errorMsg) {
        // Leaves the list empty, shows the placeholder text and reports the error as a toast.
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    @Override
    public void onSendMessageClicked(User user) {
        // Looks up the picked user's id in the map built in onCreate. For example, if user 42
        // already has a conversation, that room opens; any other user gets a new room.
        if (mUserConversations.containsKey(user.id()))
            mMenuController.getNavigationController().goExistedChatRoom(mUserConversations.get(user.id()));
        else
            mMenuController.getNavigationController().goInitialChatRoom(user);
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        // Rebuilds the query from the current field text, using the same empty-to-null rule as the
        // text watcher.
        requestUsers(mSearchEdit.getText().length() == 0 ? null : mSearchEdit.getText().toString());
    }
}
