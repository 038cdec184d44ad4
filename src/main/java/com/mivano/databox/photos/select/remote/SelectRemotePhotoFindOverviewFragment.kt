/*
 * Shows a screen for finding remote photos by face, category or address, with each kind in its own
 * horizontal row filled from a LiveData on the activity-scoped SelectRemotePhotoViewModel. A row
 * shows at most ten items, and when its list has more, a button opens a PhotoTypeQueryFragment for
 * that kind, whose item clicks come back through the listener set in onAttachFragment. An item
 * click from either place builds a query expression and adds a PhotoListByTypeFragment into
 * frameContainer through the child fragment manager. Back presses remove the top child fragment
 * first, then push the updated title to the view model.
 */
package com.mivano.databox.photos.select.remote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivano.common.activity.SpmManualFragment
import com.mivano.common.activity.setOnClickWithTracking
import com.mivano.common.spm.SpmUtil
import com.mivano.databox.library.AppContext
import com.mivano.databox.library.widgets.CustomToast
import com.mivano.databox.photos.R
import com.mivano.databox.photos.databinding.FragmentSelectRemotePhotoFindOverviewBinding
import com.mivano.databox.photos.`object`.PeoplePhotoItem
import com.mivano.databox.photos.`object`.PhotoTypeItem
import com.mivano.databox.photos.recyclerview.PhotoTypeOverviewAdapter
import com.mivano.databox.photos.viewmodel.AlbumViewModel
import com.mivano.databox.photos.viewmodel.QueryType
import com.mivano.databox.photos.viewmodel.SelectRemotePhotoViewModel
import kotlin.math.min

/**
 * Overview fragment whose child pages are stacked on top of it with add(), so it stays underneath
 * and is uncovered again by onBackPressed.
 */
class SelectRemotePhotoFindOverviewFragment : SpmManualFragment() {

    /**
     * Set in onCreateView and read by every observer and click handler, so it must not be touched
     * before the view exists.
     */
    private lateinit var binding: FragmentSelectRemotePhotoFindOverviewBinding

    /**
     * 是否从共享相册入口进入
     */
    private var isFromSharedAlbum = false

    /**
     * Resolved on first use against the activity, so this fragment shares the same lists and title
     * with the other fragments of that activity; requireActivity() throws if first used while
     * detached.
     */
    private val viewModel: SelectRemotePhotoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SelectRemotePhotoViewModel::class.java)
    }

    /**
     * Built when the fragment is constructed and kept across view recreation; each adapter routes
     * its item clicks to gotoPhotoSpecific with its own QueryType.
     */
    private val mFacesAdapter = PhotoTypeOverviewAdapter { photoItem ->
        gotoPhotoSpecific(QueryType.Faces, photoItem)
    }

    private val mCategoriesAdapter = PhotoTypeOverviewAdapter { photoItem ->
        gotoPhotoSpecific(QueryType.Categories, photoItem)
    }

    private val mAddressAdapter = PhotoTypeOverviewAdapter { photoItem ->
        gotoPhotoSpecific(QueryType.Address, photoItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectRemotePhotoFindOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerFaces.adapter = mFacesAdapter
        binding.recyclerFaces.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding.btnFaces.setOnClickWithTracking { gotoPhotoTypeQueryFragment(QueryType.Faces) }

        binding.recyclerCategories.adapter = mCategoriesAdapter
        binding.recyclerCategories.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding.btnCategories.setOnClickWithTracking { gotoPhotoTypeQueryFragment(QueryType.Categories) }

        binding.recyclerAddress.adapter = mAddressAdapter
        binding.recyclerAddress.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding.btnAddress.setOnClickWithTracking { gotoPhotoTypeQueryFragment(QueryType.Address) }

        // The empty layout starts visible and is hidden only when one of the three lists arrives
        // non-empty; an empty list hides just its own title and row.
        binding.layoutEmpty.ivEmptyIcon.setImageResource(R.drawable.ic_no_search_results)
        binding.layoutEmpty.tvEmptyContext.setText(R.string.photo_type_empty_title)
        binding.layoutEmpty.root.isVisible = true


        // Each Result either fills the faces row or reports its failure; the categories and
        // address observers below follow the same rules.
        viewModel.facesListLiveData.observe(viewLifecycleOwner) { facesData ->
            facesData.onSuccess { photoTypeList ->
                if (photoTypeList.isEmpty()) {
                    binding.titleFaces.isVisible = false
                    binding.recyclerFaces.isVisible = false
                } else {
                    binding.layoutEmpty.root.isVisible = false
                    binding.titleFaces.isVisible = true
                    binding.recyclerFaces.isVisible = true
                    // Ten items are shown at most: with 15 items hasMoreData is true, the first 10
                    // are shown and the more button appears; with 7 items all 7 are shown and the
                    // button is hidden.
                    val hasMoreData = photoTypeList.size > 10
                    // subList returns a view backed by photoTypeList rather than a new list.
                    val list = photoTypeList.subList(0, min(photoTypeList.size, 10))
                    mFacesAdapter.setData(list)
                    if (hasMoreData) {
                        binding.btnFaces.isVisible = true
                    } else {
                        binding.btnFaces.isVisible = false
                    }
                }
            }.onFailure {
                // dispatchAlbumThrowable returning false means the error was not handled there, so
                // the message is shown as a toast instead.
                if (!AlbumViewModel.dispatchAlbumThrowable(it)) {
                    CustomToast.showToast(it.message)
                }
            }
        }

        // Same display and ten-item limit as the faces row, applied to categories.
        viewModel.categoriesListLiveData.observe(viewLifecycleOwner) { categoriesData ->
            categoriesData.onSuccess { photoTypeList ->
                if (photoTypeList.isEmpty()) {
                    binding.titleCategories.isVisible = false
                    binding.recyclerCategories.isVisible = false
                } else {
                    binding.layoutEmpty.root.isVisible = false
                    binding.titleCategories.isVisible = true
                    binding.recyclerCategories.isVisible = true
                    val hasMoreData = photoTypeList.size > 10
                    val list = photoTypeList.subList(0, min(photoTypeList.size, 10))
                    mCategoriesAdapter.setData(list)
                    if (hasMoreData) {
                        binding.btnCategories.isVisible = true
                    } else {
                        binding.btnCategories.isVisible = false
                    }
                }
            }.onFailure {
                if (!AlbumViewModel.dispatchAlbumThrowable(it)) {
                    CustomToast.showToast(it.message)
                }
            }
        }

        // Same display and ten-item limit as the faces row, applied to addresses.
        viewModel.getAddressListLiveDataListLiveData().observe(viewLifecycleOwner) { addressData ->
            addressData.onSuccess { photoTypeList ->
                if (photoTypeList.isEmpty()) {
                    binding.titleAddress.isVisible = false
                    binding.recyclerAddress.isVisible = false
                } else {
                    binding.layoutEmpty.root.isVisible = false
                    binding.titleAddress.isVisible = true
                    binding.recyclerAddress.isVisible = true
                    val hasMoreData = photoTypeList.size > 10
                    val list = photoTypeList.subList(0, min(photoTypeList.size, 10))
                    mAddressAdapter.setData(list)
                    if (hasMoreData) {
                        binding.btnAddress.isVisible = true
                    } else {
                        binding.btnAddress.isVisible = false
                    }
                }
            }.onFailure {
                if (!AlbumViewModel.dispatchAlbumThrowable(it)) {
                    CustomToast.showToast(it.message)
                }
            }
        }
    }

    /**
     * Does nothing unless isSecurityActive() is true; otherwise it adds the full list page for the
     * given type over this overview, which onBackPressed later removes.
     */
    fun gotoPhotoTypeQueryFragment(queryType: QueryType) {
        if (!isSecurityActive()) return
        childFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.doc_fragment_right_in,
                        R.anim.doc_fragment_left_out
                )
                .add(
                        R.id.frameContainer,
                        PhotoTypeQueryFragment.newInstance(queryType),
                        PhotoTypeQueryFragment::class.java.name
                )
                .commit()
    }

    /**
     * Runs each time a child attaches, including children restored after recreation, so item
     * clicks on a query page always reach gotoPhotoSpecific here.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is PhotoTypeQueryFragment) {
            childFragment.listener = (object : PhotoTypeQueryFragment.ClickItemListener {
                override fun clickItem(queryType: QueryType, item: PhotoTypeItem) {
                    gotoPhotoSpecific(queryType, item)
                }

            })
        }
    }

    /**
     * Builds a query expression from the clicked item, sends a click event, then opens the
     * matching photo list; a face item gives, for example, face_group_id = 'g1'.
     */
    fun gotoPhotoSpecific(queryType: QueryType, typeItem: PhotoTypeItem) {
        if (!isSecurityActive()) return

        val queryExp = when (typeItem) {
            is PeoplePhotoItem -> {
                SpmUtil.click(
                    "smartdrive.b61853521",
                    "Page_album_create_select_images_cloud_finder_face_image",
                    "Button-click_album_create_select_images_cloud_finder_face",
                    mapOf(
                        "face_group_id" to typeItem.groupId
                    )
                )
                "face_group_id = '${typeItem.groupId}'"
            }

            else -> {
                // For items that are not PeoplePhotoItem, the query type picks the field:
                // Categories filters on label and Address filters on address, both using the
                // escaped type name.
                if (queryType == QueryType.Categories) {
                    SpmUtil.click(
                        "smartdrive.b62758455",
                        "Page_album_create_select_images_cloud_finder_scene_image",
                        "Button-click_album_create_select_images_cloud_finder_scene",
                        mapOf(
                            "scene_album_name" to typeItem.typeName
                        )
                    )
                    "label = '${escapeQueryValue(typeItem.typeName)}'"
                } else if (queryType == QueryType.Address) {
                    SpmUtil.click(
                        "smartdrive.b63027400",
                        "Page_album_create_select_images_cloud_finder_location_image",
                        "Button-click_album_create_select_images_cloud_finder_location",
                        mapOf(
                            "location_name" to typeItem.typeName
                        )
                    )
                    "address = '${escapeQueryValue(typeItem.typeName)}'"
                } else {
                    // Any other query type leaves the whole method here, so no event is sent and
                    // no page is opened.
                    return
                }
            }
        }

        // Added on top rather than replaced, so the overview and any query page beneath stay in
        // place for the back stack handled in onBackPressed.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.doc_fragment_right_in,
                        R.anim.doc_fragment_left_out
                )
                .add(
                        R.id.frameContainer,
                        PhotoListByTypeFragment.newInstance(queryExp, typeItem.typeName, isFromSharedAlbum),
                        PhotoTypeQueryFragment::class.java.name
                )

                .commit()
    }

    /**
     * Returns true when it closed a child page itself, and otherwise leaves the decision to the
     * superclass, including when isSecurityActive() is false.
     */
    override fun onBackPressed(): Boolean {
        if (!isSecurityActive()) {
            return super.onBackPressed()
        }
        val fragment = getShowTopFragment()
        if (fragment != null) {
            // commitNow removes the fragment at once, so the next getFragmentTitle() call already
            // sees the page below as the top fragment.
            childFragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.doc_fragment_left_in,
                            R.anim.doc_fragment_right_out
                    )
                    .remove(fragment)
                    .commitNow()
            // After a page closes, the title shown by the activity is refreshed from whatever page
            // is now on top.
            viewModel.setTitle(getFragmentTitle())
            return true
        } else {
            return super.onBackPressed()
        }
    }

    /**
     * 设置是否从共享相册入口进入，默认否
     */
    fun setIsFromSharedAlbum(isShared: Boolean) {
        // Read only when a photo list page is created in gotoPhotoSpecific, so it must be set
        // before the first item click to take effect.
        isFromSharedAlbum = isShared
    }

    override fun getPageName(): String {
        return "Page_album_create_select_images_cloud_finder_classification_image"
    }

    override fun getPageSpmCnt(): String {
        return "smartdrive.b64793147"
    }

    /**
     * A child page on top supplies its own title, if it has one; otherwise the fixed find title is
     * returned.
     */
    override fun getFragmentTitle(): String {
        getShowTopFragment()?.getFragmentTitle()?.let { return it }

        return AppContext.get().getString(R.string.album_select_remote_photo_title_find)
    }

    /**
     * Backslashes are escaped first so the backslashes added for quotes are not doubled again; for
     * example O'Neil becomes O\'Neil and a\b becomes a\\b.
     */
    private fun escapeQueryValue(value: String): String {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
    }
}
