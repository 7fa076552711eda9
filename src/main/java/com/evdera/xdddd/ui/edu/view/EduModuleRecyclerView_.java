package com.evdera.xdddd.ui.edu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.evdera.xdddd.GYService_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the service bean and moves getModule onto a background thread for the
 * parent class.
 */
public final class EduModuleRecyclerView_ extends EduModuleRecyclerView implements HasViews {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EduModuleRecyclerView_(Context context) {
        super(context);
        init_();
    }

    public EduModuleRecyclerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EduModuleRecyclerView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static EduModuleRecyclerView build(Context context) {
        EduModuleRecyclerView_ instance_ = new EduModuleRecyclerView_(context);
        // A view created in code is never inflated, so build triggers onFinishInflate itself to
        // deliver the view-changed notification.
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the notification fire only once, even if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is swapped in while the bean is created, then the previous one is
        // restored, so any nested registration lands here and not on the caller's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        service = GYService_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EduModuleRecyclerView build(Context context, AttributeSet attrs) {
        EduModuleRecyclerView_ instance_ = new EduModuleRecyclerView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static EduModuleRecyclerView build(Context context, AttributeSet attrs, int defStyleAttr) {
        EduModuleRecyclerView_ instance_ = new EduModuleRecyclerView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void getModule() {
        // The task runs after 1000 ms with no id or serial. The result returns through the bus to
        // onEventMainThread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 1000, "") {
            @Override
            public void execute() {
                try {
                    EduModuleRecyclerView_.super.getModule();
                } catch (Throwable e) {
                    // Errors on the background thread go to the default uncaught handler, so they
                    // are not silently lost.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
