/*
 * Shows one of five job-detail pages, picked by the page index stored in the fragment arguments:
 * an intro, job facts with up to three images, up to eight labels, a description, and an HR
 * contact with a button. newInstance merges the caller's bundle with the index under "num", and
 * onCreateView reads both back, inflates the matching layout and fills it from that same bundle.
 * For the label page, bindJobLabels caches the row and text views in fields and hides them.
 * setUserVisibleHint later reveals the non-empty rows, slides them in from alternating sides, and
 * hides them again when the page leaves view. The contact button calls whatever callback was set
 * through setListener.
 */
package com.sysanor.main.job.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.job.request.VoidCallback;
import com.sysanor.main.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class JobPageFragment extends Fragment {
	
	private int pageIndex = 0;
	/**
	 * Package-visible so JobContactClickListener can read it at click time; it may be null.
	 */
	VoidCallback listener = null;
	private Bundle arguments;
	
	/**
	 * The index is put before putAll, so a "num" entry inside args replaces the page index.
	 */
	public static JobPageFragment newInstance(int pageIndex, Bundle args) {
		JobPageFragment f = new JobPageFragment();
		
		// Supply num input as an argument.
		Bundle bundle = new Bundle();
		bundle.putInt("num", pageIndex);
		if (args != null) {
			bundle.putAll(args);
		}
		
		f.setArguments(bundle);
		
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		
		arguments = getArguments();
		int pageIndex = arguments.getInt("num");
		// Kept in a field because setUserVisibleHint needs the index; until onCreateView runs the
		// field holds 0.
		this.pageIndex   = pageIndex;
		
		switch (pageIndex) {
		case 0:
			rootView = inflater.inflate(R.layout.layout_job_adv, null);
			break;
		case 1:
			rootView = inflater.inflate(R.layout.layout_job_info, null);
			break;
		case 2:
			rootView = inflater.inflate(R.layout.layout_job_label, null);
			break;
		case 3:
			rootView = inflater.inflate(R.layout.layout_job_description, null);
			break;
		case 4:
			rootView = inflater.inflate(R.layout.layout_job_contact, null);
			break;
		default:
			// An index outside 0 to 4 falls back to the base Fragment, which returns null, so the
			// page gets no view.
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		if (null != rootView) {
			switch (pageIndex) {
				case 0:{
					if (arguments != null) {
						String jobName		= arguments.getString("job_name", "");
						String companyName	= arguments.getString("company_name", "");
						TextView titleView = (TextView) rootView.findViewById(R.id.title);
						// The tip string and the job name are joined by one space.
						titleView. setText(getString(R.string.job_adv_tip) + " " + jobName);
						TextView companyView = (TextView) rootView.findViewById(R.id.company_name);
						companyView.setText(companyName);
					}
					break;
				}
				case 1: {
					bindJobInfo(rootView);
					break;
				}
				case 2: {
					bindJobLabels(rootView);
					break;
				}
				case 3: {
					if (arguments != null) {
						String jobName			= arguments.getString("job_name", "");
						String jobDescription	= arguments.getString("job_description", "");
						TextView titleView = (TextView) rootView.findViewById(R.id.title);
						titleView. setText(jobName);
						EditText descView = (EditText) rootView.findViewById(R.id.description);
						descView.setText(jobDescription);
					}
					break; }
				case 4: {
					TextView contactSrcView  = (TextView) rootView.findViewById(R.id.contact_src);
					if (arguments != null) {
						String hrEmail = arguments.getString("job_hr_email", "");
						// The email is appended directly after the tip, with no separator added
						// here.
						contactSrcView. setText(getString(R.string.job_contact_tip) + hrEmail);
					}
					
					Button contactButton = (Button) rootView.findViewById(R.id.btn_connect);
					// The click listener reads fragment.listener when clicked, so a callback set
					// after the view is built is still used.
					contactButton.setOnClickListener(new JobContactClickListener(this));
					break; }
			};
		}
		
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Only the label page reacts to visibility changes.
		switch (pageIndex) {
		case 2:
			if (isVisibleToUser) {
				// labelRow1 is set only once bindJobLabels has run with arguments; before that,
				// becoming visible does nothing.
				if (labelRow1 != null) {
					updateLabelVisibility(View.VISIBLE);
					// Odd rows start one screen width to the right and even rows one screen width
					// to the left, and all move to 0 together over 800 ms; on a 1080-px screen,
					// row 1 goes 1080→0 and row 2 goes -1080→0.
					int screenWidth = getResources().getDisplayMetrics().widthPixels;
					AnimatorSet animSet = new AnimatorSet();
					List<Animator> animates = new ArrayList<Animator>();
					animates.add( ObjectAnimator.ofFloat(labelRow1, "translationX", screenWidth,  0) ) ;
					animates.add( ObjectAnimator.ofFloat(labelRow2, "translationX", -screenWidth, 0) );
					animates.add( ObjectAnimator.ofFloat(labelRow3, "translationX", screenWidth,  0) );
					animates.add( ObjectAnimator.ofFloat(labelRow4, "translationX", -screenWidth, 0) );
					animates.add( ObjectAnimator.ofFloat(labelRow5, "translationX", screenWidth,  0) );
					animates.add( ObjectAnimator.ofFloat(labelRow6, "translationX", -screenWidth, 0) );
					animates.add( ObjectAnimator.ofFloat(labelRow7, "translationX", screenWidth,  0) );
					animates.add( ObjectAnimator.ofFloat(labelRow8, "translationX", -screenWidth, 0) );
					animSet.playTogether(animates);
					animSet.setDuration(800) ;
					animSet.start();  
				}
			} else {
				// Rows stay hidden until the page is shown again, and a new animation set is built
				// on each show.
				updateLabelVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * Fills the info page from the bundle, with missing strings shown as empty text, and loads up
	 * to three images into fixed rows.
	 */
	private void bindJobInfo(View rootView) {
		if (arguments != null) {
			
			String jobSalary = arguments.getString("job_salary", "");
			String education = arguments.getString("job_education_display", "");
			String workYear	 = arguments.getString("job_workyear_display", "");
			String city = arguments.getString("job_city", "");
			ArrayList<String> images = arguments.getStringArrayList("job_imgs");
			
			TextView workYearView = (TextView) rootView.findViewById(R.id.work_year);
			TextView eduTypeView = (TextView) rootView.findViewById(R.id.edu_type);
			TextView salaryView =  (TextView) rootView.findViewById(R.id.salary);
			TextView cityView =  (TextView) rootView.findViewById(R.id.city);

			workYearView.setText(workYear);
			eduTypeView.setText(education);
			salaryView.setText(jobSalary);
			cityView.setText(city);
			
			View imgRow1  = rootView.findViewById(R.id.img_row_1);
			View imgRow2  = rootView.findViewById(R.id.img_row_2);
			View imgRow3  = rootView.findViewById(R.id.img_row_3);
			ImageView img1 =(ImageView) rootView.findViewById(R.id.img_1);
			ImageView img2 =(ImageView) rootView.findViewById(R.id.img_2);
			ImageView img3 =(ImageView) rootView.findViewById(R.id.img_3); 
			
			// Every image row starts hidden, so only rows that receive an image become visible.
			imgRow1.setVisibility(View.GONE);
			imgRow2.setVisibility(View.GONE);
			imgRow3.setVisibility(View.GONE);
			
			if (null != images) {
				int length = images.size();
				for(int i=0; i<length; i++) {
					String imgFile = null;
					if (!images.get(i).startsWith("http://") && !images.get(i).startsWith("https://")) {
						imgFile = "file://" + images.get(i);
					} else {
						imgFile = images.get(i);
					}
					
					// Only indexes 0 to 2 match a case, so images past the third are skipped.
					switch(i) {
					case 0: {
						imgRow1.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(imgFile, img1, ImageOptions.defaultOptions);
						}
						break;
					case 1: {
						imgRow2.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(imgFile, img2, ImageOptions.defaultOptions);
						}
						break;
					case 2: {
						imgRow3.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(imgFile, img3, ImageOptions.defaultOptions);
						}
						break;
					};
				}
			}
		}
	}

	// For Label
	private void bindJobLabels(View rootView) {
		// Caches the eight label views and their rows in fields, used later by setUserVisibleHint
		// and updateLabelVisibility, and fills them in list order.
		if (arguments != null) {
			ArrayList<String> labels = arguments.getStringArrayList("jobLabels");
			
			labelView1 = (TextView) rootView.findViewById(R.id.label_1);
			labelView2 = (TextView) rootView.findViewById(R.id.label_2);
			labelView3 = (TextView) rootView.findViewById(R.id.label_3);
			labelView4 = (TextView) rootView.findViewById(R.id.label_4);
			labelView5 = (TextView) rootView.findViewById(R.id.label_5);
			labelView6 = (TextView) rootView.findViewById(R.id.label_6);
			labelView7 = (TextView) rootView.findViewById(R.id.label_7);
			labelView8 = (TextView) rootView.findViewById(R.id.label_8);
			
			labelRow1  = rootView.findViewById(R.id.label_row1);
			labelRow2  = rootView.findViewById(R.id.label_row2);
			labelRow3  = rootView.findViewById(R.id.label_row3);
			labelRow4  = rootView.findViewById(R.id.label_row4);
			labelRow5  = rootView.findViewById(R.id.label_row5);
			labelRow6  = rootView.findViewById(R.id.label_row6);
			labelRow7  = rootView.findViewById(R.id.label_row7);
			labelRow8  = rootView.findViewById(R.id.label_row8);
			
			// Slots are cleared first so any without a label stay empty, which
			// updateLabelVisibility reads to keep their rows hidden.
			labelView1.setText("");
			labelView2.setText("");
			labelView3.setText("");
			labelView4.setText("");
			labelView5.setText("");
			labelView6.setText("");
			labelView7.setText("");
			labelView8.setText("");
			
			if (null != labels) {
				int length = labels.size();
				for(int i=0; i<length; i++) {
					String label = labels.get(i);
					// Labels past the eighth match no case and are ignored.
					switch(i) {
					case 0:
						labelView1.setText(label);
						break;
					case 1:
						labelView2.setText(label);
						break;
					case 2:
						labelView3.setText(label);
						break;
					case 3:
						labelView4.setText(label);
						break;
					case 4:
						labelView5.setText(label);
						break;
					case 5:
						labelView6.setText(label);
						break;
					case 6:
						labelView7.setText(label);
						break;
					case 7:
						labelView8.setText(label);
						break;
					}
				}
			}
			
			// Every row starts hidden and appears only when the page becomes visible.
			updateLabelVisibility(View.GONE);
		}
	}
	
	/**
	 * These fields are null until bindJobLabels runs; row N holds label N.
	 */
	View labelRow1;
	View labelRow2;
	View labelRow3;
	View labelRow4;
	View labelRow5;
	View labelRow6;
	View labelRow7;
	View labelRow8;
	TextView labelView1;
	TextView labelView2;
	TextView labelView3;
	TextView labelView4;
	TextView labelView5;
	TextView labelView6;
	TextView labelView7;
	TextView labelView8;

	/**
	 * A row whose label text is empty is always GONE, and any other row takes the requested
	 * visibility. With labels ["A","B"] and VISIBLE, rows 1 and 2 show and rows 3 to 8 stay gone.
	 * The method reads the cached views, so bindJobLabels must have run first.
	 */
	private void updateLabelVisibility(int visibility) {
		String labelText = labelView1.getText().toString();
		if (StringUtils.isEmpty(labelText)) {
			labelRow1.setVisibility(View.GONE);
		} else {
			labelRow1.setVisibility(visibility);
		}
		
		labelText = labelView2.getText().toString();
		if (StringUtils.isEmpty(labelText)) {
			labelRow2.setVisibility(View.GONE);
		} else {
			labelRow2.setVisibility(visibility);
		}

		labelText = labelView3.getText().toString();
		if (StringUtils.isEmpty(labelText)) {
			labelRow3.setVisibility(View.GONE);
		} else {
			labelRow3.setVisibility(visibility);
		}

		labelText = labelView4.getText().toString();
		if (StringUtils.isEmpty(labelText)) {
			labelRow4.setVisibility(View.GONE);
		} else {
			labelRow4.setVisibility(visibility);
		}

		labelText = labelView5.getText().toString();
		if (StringUtils.isEmpty(labelText)) {
			labelRow5.setVisibility(View.GONE);
		} else {
			labelRow5.setVisibility(visibility);
		}

		labelText = labelView6.getText().toString();
		if (StringUtils.isEmpty(labelText)) {
			labelRow6.setVisibility(View.GONE);
		} else {
			labelRow6.setVisibility(visibility);
		}

		labelText = labelView7.getText().toString();
		if (StringUtils.isEmpty(labelText)) {
			labelRow7.setVisibility(View.GONE);
		} else {
			labelRow7.setVisibility(visibility);
		}

		labelText = labelView8.getText().toString();
		if (StringUtils.isEmpty(labelText)) {
			labelRow8.setVisibility(View.GONE);
		} else {
			labelRow8.setVisibility(visibility);
		}
	}
	
	/**
	 * The callback is stored on the fragment and fired by the contact button on page 4.
	 */
	public void setListener(VoidCallback listener) {
		this.listener = listener;
	}
}
