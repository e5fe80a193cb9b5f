/*
 * Shows the user's chat conversations in a swipe-refreshable list, loading them through
 * ChatHistoryPresenter and keeping them current from chat message events on the EventBus. The
 * fragment owns the conversation list and hands that same instance to ChatHistoryAdapter, so each
 * change is followed by an adapter notification. While the screen is resumed it asks the presenter
 * to unregister notifications for each listed chat, and on pause it registers them again. Setup in
 * onViewCreated needs the MenuController captured in onAttach, and the menu items captured in
 * onCreateOptionsMenu are shown or hidden when results arrive.
 */
package com.ralvevex.app608.fragment.chat.history;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.recycler.adapter.chat.ChatHistoryAdapter;
import com.ralvevex.app608.service.ChatService;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatHistoryFragment extends BaseFragment implements ChatHistoryContract.View {

    public static final String TAG = ChatHistoryFragment.class.getSimpleName();

    private ChatHistoryContract.Presenter mPresenter;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.empty_placeholder)
    PlaceholderView mPlaceholder;

    @BindString(R.string.CHAT)
    String mTitle;

    /**
     * True between onResume and onPause; decides whether chats that newly appear in the list must
     * have their notifications unregistered at once.
     */
    private boolean mIsVisible = false;
    private MenuController mMenuController;

    /**
     * Shared with the adapter by reference and never reassigned, only changed in place with clear,
     * addAll, add and remove, so the adapter always sees the current contents.
     */
    private List<ChatConversation> mConversations = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;

    /**
     * Set by the first scroll callback and never reset; until then new messages reorder the list
     * without scrolling it back to the top.
     */
    private boolean mShouldAnchorFirstMessage;

    private MenuItem mSearchUserMenuItem;
    private MenuItem mChatWithAdminMenuItem;

    public static ChatHistoryFragment newInstance() {
        ChatHistoryFragment fragment = new ChatHistoryFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to run, which is where the search and chat-with-admin
        // items are inflated and captured.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // Kept for the fragment's lifetime; onViewCreated, the presenter constructor and the menu
        // callbacks all read it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_chat_history, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // A new presenter is built each time the view is created, bound to this fragment as its
        // view.
        mPresenter = new ChatHistoryPresenter(this, mMenuController);

        mPlaceholder.setColor(mMenuController.getBrandColor());

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mShouldAnchorFirstMessage = true;
            }
        });
        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new ChatHistoryAdapter(mConversations, mMenuController);
        mRecycler.setAdapter(mAdapter);

        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);

        // Asks ChatService to connect so that live message events can arrive while the list is on
        // screen.
        ChatService.tryConnect(getContext());

        // Paired with the unregister in onDestroyView, so message events only reach the fragment
        // while it has a view to update.
        EventBus.getDefault().register(this);

        // Without a stored token the history is never requested: the fragment pops itself off the
        // back stack and navigation switches to login sign-in.
        if (mMenuController.getAccountManager().isTokenExist()) {
            requestChatHistory();
        } else {
            getFragmentManager().popBackStack();
            mMenuController.getNavigationController().goLoginSignIn();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void requestChatHistory() {
        Logger.v(TAG, "requestChatHistory");
        // Stops the swipe spinner before the request is sent rather than on the response, so a
        // refresh cannot leave it spinning whether the call succeeds or fails.
        mRefreshLayout.setRefreshing(false);
        mPresenter.requestChatHistory();
    }

    @Override
    public void onConversationsReceived(List<ChatConversation> conversations) {
        Logger.v(TAG, "onConversationsReceived");
        // A successful load shows both menu items, which an earlier error may have hidden.
        mSearchUserMenuItem.setVisible(true);
        mChatWithAdminMenuItem.setVisible(true);
        // Example: a refresh that returns an empty list after 3 conversations were shown clears
        // all 3, notifies the adapter and shows the placeholder text.
        if (conversations.isEmpty()) {
            mConversations.clear();
            mAdapter.notifyDataSetChanged();
            mPlaceholder.showText();
        } else {
            mConversations.clear();
            // Replaced in place instead of reassigning the field, because the adapter holds this
            // list.
            mConversations.addAll(conversations);
            mAdapter.notifyDataSetChanged();

            // onResume only unregistered the chats listed at that time, so a list loaded while
            // visible is unregistered here; when hidden nothing is done and the next onResume
            // handles the whole list.
            if (mIsVisible) {
                unsubscribeFromAllChatNotifications();
            }
        }
    }

    @Override
    public void onConversationsError(@Nullable Integer errorId, String errorMsg) {
        Logger.v(TAG, "onConversationsError");
        // On error both menu items are hidden and the list is emptied, so the placeholder replaces
        // any stale conversations.
        mSearchUserMenuItem.setVisible(false);
        mChatWithAdminMenuItem.setVisible(false);
        mConversations.clear();
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshing(false);
        mPlaceholder.showText();
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    private void scrollToFirstMessageIfNeeded() {
        if (mShouldAnchorFirstMessage) {
            mRecycler.smoothScrollToPosition(0);
        }
    }

    // Notifications for listed chats are muted while this screen is visible
    private void unsubscribeFromAllChatNotifications() {
        Logger.v(TAG, "unsubscribeFromAllChatNotifications");
        for (ChatConversation conversation : mConversations) {
            mPresenter.unregisterChat(conversation.id());
        }
    }

    /**
     * Used by onPause to restore notifications for every listed chat once the screen is no longer
     * visible.
     */
    private void subscribeToAllChatNotifications() {
        Logger.v(TAG, "subscribeToAllChatNotifications");
        for (ChatConversation conversation : mConversations) {
            mPresenter.registerChat(conversation.id());
        }
    }

    /**
     * Delivered on the main thread, so the list and adapter are changed on the thread the
     * RecyclerView uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageReceived(ChatMessageReceivedEvent event) {
        ChatMessage message = event.chatMessage();
        // Example: a message for the conversation at index 3 of [A,B,C,D] sets its last message,
        // notifies a change at 3 with the event as payload, reorders the list to [D,A,B,C] and
        // reports a move from 3 to 0.
        for (int i = 0; i < mConversations.size(); i++) {
            ChatConversation conversation = mConversations.get(i);
            if (message.conversationId().equals(conversation.id())) {
                conversation.setLastMessage(message);
                mAdapter.notifyItemChanged(i, event);
                mConversations.remove(i);
                mConversations.add(0, conversation);
                mAdapter.notifyItemMoved(i, 0);
                scrollToFirstMessageIfNeeded();
                // Returning after the first match means only one conversation is updated and moved
                // per message.
                return;
            }
        }

        // Checked before the insert, since adding makes the list non-empty; an insert into an
        // empty list is reported as a full data change instead of an item insert.
        boolean shouldAnimateInsert = !mConversations.isEmpty();
        ChatConversation conversation = ChatConversation.fromMessage(message);
        mConversations.add(0, conversation);
        if (mIsVisible) {
            // A chat that first appears while the screen is visible gets its notifications
            // unregistered like the rest of the list.
            mPresenter.unregisterChat(conversation.id());
        }
        if (shouldAnimateInsert) {
            mAdapter.notifyItemInserted(0);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        scrollToFirstMessageIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        mIsVisible = true;
        // Unregisters notifications for every chat listed at this moment while the screen is
        // shown.
        unsubscribeFromAllChatNotifications();
        // A non-empty title from the app config for navigation item 5 replaces the CHAT string
        // resource as the activity title.
        String serverTitle = mMenuController.appConfigStorage()
                .findNavigationItemTitle(5);

        getActivity().setTitle(Utils.isEmpty(serverTitle) ? mTitle : serverTitle);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        mIsVisible = false;
        // Registers notifications again for every listed chat now that the screen is hidden.
        subscribeToAllChatNotifications();

        // The layout field is null once the view bindings have been cleared, so this guard lets a
        // pause run without a bound layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        requestChatHistory();
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_chat_history, menu);

        // The search item is looked up twice by the same id: this reference drives visibility and
        // searchItem below receives the template styling.
        mSearchUserMenuItem = menu.findItem(R.id.menu_item_search_user);

        AbstractTemplate template = mMenuController.getTemplate();
        int brandColor = mMenuController.getBrandColor();
        mChatWithAdminMenuItem = menu.findItem(R.id.menu_item_chat_with_admin);
        // Both items are styled by the current template using the brand color.
        template.initChatAdminMenuItem(mChatWithAdminMenuItem, brandColor);
        MenuItem searchItem = menu.findItem(R.id.menu_item_search_user);
        template.initSearchMenuItem(searchItem, brandColor);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the activity-level menu group so only this fragment's items show while it is
        // displayed.
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menu_item_search_user:
                // The search screen receives the currently listed conversations.
                mMenuController.getNavigationController().goChatSearch(mConversations);
                result = true;
                break;
            case R.id.menu_item_chat_with_admin:
                // Opens the first listed client-to-admin conversation if there is one; only when
                // none is listed does navigation open a new admin chat room.
                for (ChatConversation conversation : mConversations) {
                    if (conversation.type() == ChatConversation.Type.CLIENT_TO_ADMIN) {
                        mMenuController.getNavigationController().goExistedChatRoom(conversation);
                        return true;
                    }
                }
                mMenuController.getNavigationController().goAdminChatRoom();
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
