/*
 * Walks the help screen end to end. First it opens the common-questions list and checks the first
 * of its four entries. Then it opens feedback, checks the empty-content refusal, fills text and
 * phone, and attaches a camera photo. The photo step runs the phone screens in their required
 * order: choose, allow, camera, crop. Finally it submits and checks the last advice record in the
 * server's store. setUp mounts the storage card first, so that the app's picture paths resolve.
 */
package com.renrimex.sytplus.setting;

import static com.renrimex.sytplus.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.setting.activity.FeedbackActivity;
import com.renrimex.sytplus.module.setting.activity.FreeAtQuayActivity;
import com.renrimex.sytplus.server.ProfileApi;
import com.renrimex.sytplus.server.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The common questions, and feedback with a picture. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * This is the server's live store, so the assertions see what the app's requests wrote.
     */
    private final Store store = AppRunner.server().store();

    @Before
    public void setUp() throws Exception {
        PhoneScreens.mountStorage();
    }

    @Test
    public void readsTheCommonQuestionsAndSendsFeedbackWithAPicture() throws Exception {
        Activity help = SystemSetupTest.openSettingsRow(runner, runner.login("13300000041", "abc123"),
                SystemSetupTest.HELP);
        help.findViewById(R.id.tv_help_problem).performClick();
        Activity questions = runner.follow(5000);
        assertTrue(questions instanceof FreeAtQuayActivity);
        ListView list = questions.findViewById(R.id.lv_free_at_quay);
        // The list's adapter is only set once the server answers, so the test waits for it before
        // counting.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_feedback_title);
        assertEquals("忘记密码怎么办？", title.getText().toString());
        // Closing the questions screen and idling makes the help screen current again before its
        // next row is tapped.
        questions.finish();
        AppRunner.idle(100);

        help.findViewById(R.id.tv_help_opinion).performClick();
        Activity feedback = runner.follow(5000);
        assertTrue(feedback instanceof FeedbackActivity);
        feedback.findViewById(R.id.base_btn_right).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edt_feedback)).setText("开单时偶尔闪退");
        ((EditText) feedback.findViewById(R.id.edt_feedback_phone)).setText("13300000041");
        // The bug radio button is what stores the advice type as 1, which is checked below.
        feedback.findViewById(R.id.rb_bug).performClick();
        feedback.findViewById(R.id.view_feedback_img).performClick();
        // Choosing the camera entry triggers the permission request that allow answers. Only then
        // is the camera request started, and its photo is what crop receives.
        PhoneScreens.choose("拍照");
        PhoneScreens.allow(feedback);
        PhoneScreens.camera(feedback);
        PhoneScreens.crop(feedback);

        feedback.findViewById(R.id.base_btn_right).performClick();
        // The feedback screen finishes itself only after the server accepts the submission.
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<ProfileApi.Advice> sent = store.area(ProfileApi.Data.class).advice;
        // New advice is appended, so the last entry is this submission.
        ProfileApi.Advice advice = sent.get(sent.size() - 1);
        assertEquals("开单时偶尔闪退", advice.context);
        assertEquals(1, advice.type);
        assertEquals("13300000041", advice.phone);
        assertEquals("Android", advice.platform);
        assertEquals(store.userByPhone("13300000041").id, advice.user_id);
        // The key in store.files is the text after "files/" (6 characters) in the image URL, which
        // proves the picture reached the server.
        assertTrue(store.files.containsKey(advice.img.substring(advice.img.indexOf("files/") + 6)));
    }
}
