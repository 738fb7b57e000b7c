package com.sysanor.main.ui.plugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.job.JobPostTest;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.ui.plugin.educationals.EducationalsActivity;
import com.sysanor.main.ui.plugin.experiences.ExperiencesActivity;
import com.sysanor.main.ui.plugin.industriesl.FunctionsActivity;
import com.sysanor.main.ui.plugin.industriesl.Industriesl1Activity;
import com.sysanor.main.ui.plugin.industriesl.Industriesl2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dictionary pickers from the app's start, each handing its choice back to the job form that
 * asked: industry, then its sub-industry, then a function; work experience; education. (The
 * province and city pickers are taken, and their choice checked, by SuperCardTest and ProfileTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    /** Picks the row at the position (no headers) on the picker of the type, and gives its text. */
    private static String pick(final Phone phone, Class<? extends Activity> picker, final int list, final int position) {
        phone.on(picker);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.rows(list) > position;
            }
        });
        String picked = phone.rowText(list, position).trim();
        phone.tapItem(list, position);
        return picked;
    }

    @Test
    public void industryThenFunctionExperienceAndEducationComeBackToTheJobForm() {
        Phone.newUser("13915000004", "檀四", "m", "", "柘木商行", "店长");
        final Phone phone = Phone.startToTabs();
        phone.signIn("13915000004", "secret");
        JobPostTest.openPostForm(phone);

        phone.tap(R.id.industry_container);
        pick(phone, Industriesl1Activity.class, R.id.list_view, 1);
        String industry = pick(phone, Industriesl2Activity.class, R.id.list_view, 0);
        String function = pick(phone, FunctionsActivity.class, R.id.list_view, 7);
        phone.on(JobPostActivity.class);
        assertEquals(industry + " " + function, phone.text(R.id.job_industry_entry));
        phone.tap(R.id.experience_container);
        String experience = pick(phone, ExperiencesActivity.class, R.id.list_view, 3);
        phone.on(JobPostActivity.class);
        assertEquals(experience, phone.text(R.id.job_experience_entry));
        phone.tap(R.id.education_container);
        String education = pick(phone, EducationalsActivity.class, R.id.list, 3);
        phone.on(JobPostActivity.class);
        assertEquals(education, phone.text(R.id.job_education_entry));
        // 不限 (id 0) keeps the education chosen before.
        phone.tap(R.id.education_container);
        pick(phone, EducationalsActivity.class, R.id.list, 0);
        phone.on(JobPostActivity.class);
        assertEquals(education, phone.text(R.id.job_education_entry));
    }
}
