/*
 * Downloads a PDF by name through the host activity's RequestManager, writes it to a file and
 * renders it in a PDFView. A spinner in the brand colour shows until the request ends. onAttach
 * takes the MenuController and RequestManager from the activity, and onViewCreated later uses both
 * to start the download. The title in the arguments is applied to the activity on each resume, and
 * the pending download is kept as an Rx Subscription that onDestroyView releases.
 */
package com.ralvevex.app608.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ExternalFilePathUtils;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Subscription;

public class PdfViewFragment extends Fragment {

    /**
     * Tag used for log messages.
     */
    public  static final String TAG = PdfViewFragment.class.getSimpleName();

    /**
     * File name under which every downloaded PDF body is saved, whatever name was requested.
     */
    public static final String BUSINESS_TERMS_OF_USE_PDF = "businessTermsOfUse.pdf";

    private static final String PDF_FILE_NAME_EXTRA = "PDF_FILE_NAME_EXTRA";
    private static final String TITLE_EXTRA = "TITLE_EXTRA";

    private RequestManager mRequestManager;
    private Subscription mDownloadFileSubscription;
    private MenuController mMenuController;

    public static PdfViewFragment newInstance(String pdfFileName, String title) {
        PdfViewFragment fragment = new PdfViewFragment();
        Bundle args = new Bundle();
        args.putString(PDF_FILE_NAME_EXTRA, pdfFileName);
        args.putString(TITLE_EXTRA, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // CastHelper turns the host activity into a MenuController. Both this and the
        // RequestManager lookup happen here because onViewCreated runs after attach and relies on
        // them.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mRequestManager = mMenuController.getRequestManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdf_view, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final CircularProgressView progressView = (CircularProgressView) view.findViewById(R.id.progress_bar);
        progressView.setColor(mMenuController.getBrandColor());
        final PDFView pdfView = (PDFView) view.findViewById(R.id.pdfView);
        String pdfFileName = getArguments().getString(PDF_FILE_NAME_EXTRA);
        // The Subscription is kept so onDestroyView can stop the request. The callbacks below
        // capture the spinner and PDFView from this view hierarchy.
        mDownloadFileSubscription = mRequestManager.downloadFile(pdfFileName, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                // The response body is first written to storage, and the PDFView then loads it
                // from that file with vertical swiping.
                File pdfFile = new File(ExternalFilePathUtils.saveResponseToFile(PdfViewFragment.this.getContext(), BUSINESS_TERMS_OF_USE_PDF, result));
                pdfView.fromFile(pdfFile)
                        .swipeVertical(true)
                        .load();
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                // On failure only the spinner is hidden; the PDFView stays empty and the error
                // details are not used.
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title here rather than once restores it each time this fragment returns to
        // the foreground.
        getActivity().setTitle(getArguments().getString(TITLE_EXTRA));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing keeps a late response from touching the spinner and PDFView of a view that
        // no longer exists.
        Utils.tryRxUnsubscribe(mDownloadFileSubscription);
    }
}
