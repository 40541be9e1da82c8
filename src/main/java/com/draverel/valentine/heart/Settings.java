/*
 * PreferenceActivity whose only content is MyFragment. The fragment loads the settings XML and
 * mirrors every preference change into NISH, so a running preview or wallpaper picks up new values
 * on its next frame. It also wires the share, rate, reset and image-select entries and sets up the
 * ad manager that the activity's own callbacks use.
 */
package com.draverel.valentine.heart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.image.editing.ImageSelect;
import com.two.bit.admanager.AdApplication;
import com.two.bit.admanager.Admanager;
import com.two.bit.admanager.Utils;

public class Settings extends PreferenceActivity {

	private PreferenceActivity context;
	/**
	 * Static and assigned only in MyFragment.onCreate, so onResume and onBackPressed rely on the
	 * fragment having been created first.
	 */
	private static Admanager admanager;

	@Override
	protected boolean isValidFragment(final String fragmentName) {
		// MyFragment is the only fragment name this activity will accept.
		return MyFragment.class.getName().equals(fragmentName);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		admanager.showInterstitial(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		admanager.reloadInterstitial(this, getString(R.string.fullpage_id));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		// The fragment replaces the whole content view; no layout of the activity's own is set.
		getFragmentManager().beginTransaction().replace(android.R.id.content, new MyFragment()).commit();

	}

	@SuppressWarnings("deprecation")
	public static class MyFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
		SharedPreferences preference;
		private PreferenceScreen prefScreen;
		PreferenceFragment preferenceFragment;
		Preference heart_type;
		PreferenceCategory catPref;

		@Override
		public void onCreate(final Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.setting);
			// Preference changes arrive in onSharedPreferenceChanged below, including those made
			// by restoreDefaults.
			getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
			preference = PreferenceManager.getDefaultSharedPreferences(getActivity());
			preferenceFragment = this;

			findPreference("share").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(final Preference arg0) {
					Utils.share(getActivity(), MyFragment.this.getResources().getString(R.string.app_name));
					return true;
				}
			});
			
			findPreference("ratethisapp").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(final Preference arg0) {
					Utils.rateThisApp(getActivity());
					return true;
				}
			});

			initResetSetting();
			admanager = ((AdApplication)getActivity().getApplication()).getAdmanager();
			admanager.setPreferenceData(this, "mKey");
		}

		private void initResetSetting() {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// The dialog is built once here and shown again on each reset click. OK restores the
			// defaults; Cancel only logs.
			builder.setTitle("Reset").setMessage("Do you want to reset settings?").setCancelable(true)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.e("aga", "clicked OK");
							restoreDefaults(getActivity());
						}
					}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.e("ad", "clicked cancel");
						}
					});
			findPreference("defaultsettings").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

				@Override
				public boolean onPreferenceClick(Preference preference) {
					builder.show();
					return false;
				}
			});
			findPreference("image_select").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				@Override
				public boolean onPreferenceClick(Preference preference) {
					startActivity(new Intent(getActivity(), ImageSelect.class));
					admanager.showInterstitial(getActivity());
					return false;
				}
			});
			// Kept so onSharedPreferenceChanged can enable or disable the heart type entry.
			heart_type = findPreference("type");

		}

		/**
		 * Each setValue writes to the shared preferences and so triggers
		 * onSharedPreferenceChanged. That is how heart_Id gets reset, since it is not assigned
		 * directly below. The NISH fields are also set directly.
		 */
		private void restoreDefaults(Context context) {
			ListPreference h_quan_pref = (ListPreference) findPreference("h_quan");
			h_quan_pref.setValue("6");
			ListPreference bg_pref = (ListPreference) findPreference("bg");
			bg_pref.setValue("2");
			ListPreference hearttype_pref = (ListPreference) findPreference("type");
			hearttype_pref.setValue("1");
			ListPreference speed_pref = (ListPreference) findPreference("speed");
			speed_pref.setValue("90");
			ListPreference size_pref = (ListPreference) findPreference("size");
			size_pref.setValue("70.5");
			CheckBoxPreference randomheart = (CheckBoxPreference) findPreference("randomhearttype");
			randomheart.setChecked(true);

			NISH.checkrandomHearts = true;
			NISH.heart_density = 6;
			NISH.background_Id = 2;
			NISH.heart_speed = 90;
			NISH.heartsize = 70.5f;
			// If mbit is null, the call throws inside the try and is caught, so reset works
			// whether or not an image was chosen. Clearing mbit makes Render fall back to the
			// default image.
			try {
				Assets.mbit.recycle();
				Assets.mbit = null;

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
			// Every setting is re-read on any change, whichever key fired. The numeric strings are
			// parsed, for example "70.5" becomes a size of 70.5.
			NISH.background_Id = Integer.parseInt(sharedPreferences.getString("bg", "2"));
			NISH.heart_density = Integer.parseInt(sharedPreferences.getString("h_quan", "6"));
			NISH.heart_Id = Integer.parseInt(sharedPreferences.getString("type", "1"));
			NISH.heart_speed = Integer.parseInt(sharedPreferences.getString("speed", "90"));
			NISH.heartsize = Float.parseFloat(sharedPreferences.getString("size", "70.5"));
			NISH.checkrandomHearts = sharedPreferences.getBoolean("randomhearttype", true);
			Log.i("LOG", "" + NISH.checkrandomHearts);
			// The heart type choice is ignored while random hearts are on, so its entry is greyed
			// out then.
			if (NISH.checkrandomHearts) {
				heart_type.setEnabled(false);
			} else {
				heart_type.setEnabled(true);
			}

		}

		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.settings_layout, container, false);
			String bannerId = getResources().getString(R.string.banner_id);
			// admanager was assigned in onCreate, which runs before onCreateView.
			admanager.loadBanner(getActivity(), rootView, bannerId);
			return rootView;
		}

	}

}
