package com.ralvevex.app608.activity.splash;

import android.Manifest;
import android.app.Activity;

import com.ralvevex.app608.activity.BlockScreenActivity;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.model.template.TemplateFactory;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void aPaidAppSetsTheTemplateFontDownloadsTheBrandImagesAndOpensTheMenu() {
        mStandIn.server().setPaid(true);
        // next runs the main looper until the splash starts the following activity and returns it.
        Activity next = MainLooper.next(MainLooper.launch(SplashActivity.class, null).get());

        assertTrue(next instanceof MenuActivity);
        AppBrand brand = ((MenuActivity) next).appConfigStorage().appBrand();
        // Both brand files exist on disk, so the downloads finished before the menu opened.
        assertTrue(new File(brand.localImagePath(next)).isFile());
        assertTrue(new File(brand.localWatermark(next)).isFile());
        // The global font path must be the font of the template chosen by the brand's template
        // type.
        assertEquals(TemplateFactory.create(brand.templateType()).getFontName(), CalligraphyConfig.get().getFontPath());
    }

    @Test
    public void aConfigWithoutABrandIsToldApartOnTheSplash() {
        mStandIn.server().setPaid(true);
        // The brand is removed from the seed before launch, so the config served to the splash has
        // none.
        mStandIn.server().seed().getAsJsonObject("appConfig").remove("brand");
        MainLooper.launch(SplashActivity.class, null);

        // No next activity is expected here; the looper runs until the toast with exactly this
        // text appears.
        MainLooper.runUntil(() -> "The application brand wasn't set up".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUnpaidAppShowsTheBlockScreen() {
        Activity next = MainLooper.next(MainLooper.launch(SplashActivity.class, null).get());

        assertTrue(next instanceof BlockScreenActivity);
    }
}
