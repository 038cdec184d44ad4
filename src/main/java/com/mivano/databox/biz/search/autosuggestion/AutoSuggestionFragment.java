/*
 * Hosts the five suggestion sections (person, scene, location, related people, restorable persons)
 * as child fragments, each in its own frame in one layout. Each child finds this fragment as its
 * parent in onCreate and reports messages and loading state to it. This fragment then relays those
 * calls to its own parent when that parent implements SuggestionListener. The children are
 * attached once the view exists, and each one is skipped if it is already present.
 */
package com.mivano.databox.biz.search.autosuggestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mivano.databox.R;
import com.mivano.databox.biz.search.autosuggestion.relatedpeople.RelatedPeopleFragment;
import com.mivano.databox.biz.search.autosuggestion.restorablepersons.RestorablePersonsFragment;
import com.mivano.databox.biz.search.autosuggestion.searchbylocation.SearchByLocationFragment;
import com.mivano.databox.biz.search.autosuggestion.searchbyperson.SearchByPersonFragment;
import com.mivano.databox.biz.search.autosuggestion.searchbyscene.SearchBySceneFragment;

public class AutoSuggestionFragment extends Fragment implements AutoSuggestionBaseFragment.SuggestionListener {

	/**
	 * Upstream receiver, read from the parent fragment in onCreate. Null when the parent does not
	 * implement the interface.
	 */
	public AutoSuggestionBaseFragment.SuggestionListener listener;

	/**
	 * Each child is made once per fragment instance, and the same object is reused if the view is
	 * built again.
	 */
	public SearchByPersonFragment searchByPersonFragment = new SearchByPersonFragment();
	public SearchBySceneFragment searchBySceneFragment = new SearchBySceneFragment();
	public SearchByLocationFragment searchByLocationFragment = new SearchByLocationFragment();
	public RelatedPeopleFragment relatedPeopleFragment = new RelatedPeopleFragment();
	public RestorablePersonsFragment restorablePersonsFragment = new RestorablePersonsFragment();

	/**
	 * Each callback is forwarded unchanged. Nothing happens when no upstream listener exists.
	 */
	@Override
	public void onShowMessage(String std) {
		if (listener != null)
			listener.onShowMessage(std);
	}

	@Override
	public void onHideLoading() {
		if (listener != null)
			listener.onHideLoading();
	}

	@Override
	public void onShowLoading() {
		if (listener != null)
			listener.onShowLoading();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		var parent = getParentFragment();
		if (parent instanceof AutoSuggestionBaseFragment.SuggestionListener) {
			listener = (AutoSuggestionBaseFragment.SuggestionListener) parent;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		var v = inflater.inflate(R.layout.fragment_search_auto_suggestions, container, false);
		return v;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Children are added only after the view is inflated, because their container frames live
		// in this layout.
		addChildFragments(view);
	}

	public void addChildFragments(View view) {
		addChildFragment(searchByPersonFragment, R.id.search_by_person_frame_layout);
		addChildFragment(searchBySceneFragment, R.id.search_by_scene_frame_layout);
		addChildFragment(searchByLocationFragment, R.id.search_by_location_frame_layout);
		addChildFragment(relatedPeopleFragment, R.id.related_people_frame_layout);
		addChildFragment(restorablePersonsFragment, R.id.restorable_persons_frame_layout);
	}

	/**
	 * A child is skipped if it is already added or its frame is already filled. For example, after
	 * the activity is recreated, the restored child fills the frame, so this new field instance is
	 * not added a second time.
	 */
	private void addChildFragment(Fragment fragment, int id) {
		var childFragmentManager = getChildFragmentManager();
		if (fragment.isAdded() || childFragmentManager.findFragmentById(id) != null)
			return;
		// commitAllowingStateLoss lets this run after the state is saved, but the addition may
		// then be lost from the saved state.
		childFragmentManager.beginTransaction()
			.add(id, fragment)
			.commitAllowingStateLoss();
	}
}
