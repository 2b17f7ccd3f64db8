/*
 * Builds an upgrade screen as a paged carousel whose pages come from the fragment arguments
 * written by newInstance and read in onCreateView. Page 0 inflates a vertical list of IntroPojo
 * features, and every later page shows one SubscriptionPojo's icon, title, subtitle and a blinking
 * premium badge. Prev and Next buttons and a horizontal RecyclerView strip follow the carousel,
 * and each page selection stores its index in the companion's currentPage, which is shared by all
 * instances. Both adapters get this fragment as their OnItemClickListener, so their goToPage calls
 * move the carousel.
 */
package com.example.commoncodelibrary.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds

import com.example.commoncodelibrary.activities.ActivityWebView
import com.example.commoncodelibrary.adapter.IntroAdapter
import com.example.commoncodelibrary.adapter.UpgradeAdapter
import com.example.commoncodelibrary.interfaces.OnItemClickListener
import com.example.commoncodelibrary.model.IntroPojo
import com.example.commoncodelibrary.model.SubscriptionPojo
import com.synnapps.carouselview.CarouselView

/**
 * A simple [Fragment] subclass.
 * Use the [UpgradeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UpgradeFragment : Fragment(), OnItemClickListener {
    private lateinit var carousel: CarouselView
    /**
     * Its size sets the carousel's page count, but entry 0 is never displayed because page 0 shows
     * upgradeFeatures instead.
     */
    private lateinit var featurePages: ArrayList<SubscriptionPojo>
    private lateinit var upgradeFeatures: ArrayList<IntroPojo>
    private lateinit var prevButton: ImageButton
    private lateinit var nextButton: ImageButton
    private lateinit var recyclerView: RecyclerView
    private lateinit var pageAdapter: UpgradeAdapter
    /**
     * Page index passed in the arguments; onCreateView jumps to it after the listeners are
     * attached.
     */
    private var pageToOpen: Int = 0

    /**
     * Keeps a reference to the fragment so a click can read its resources and start the web view
     * from its activity.
     */
    private class WebLinkSpan(private val fragment: UpgradeFragment) : ClickableSpan() {

        override fun onClick(textView: View) {

            val intent = Intent(fragment.context, ActivityWebView::class.java)
            // The link comes from a string resource, while the title extra is a fixed string.
            intent.putExtra("links", fragment.resources.getString(StringResources.fml_link))
            intent.putExtra("title", "FTP Manager Lite")
            fragment.requireActivity().startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The base call applies the default link styling, and this line then forces the
            // underline on.
            ds.isUnderlineText = true
        }
    }

    // Intercept Next button and show next image in the carousel
    private fun onNextClick(view: View) {
        // On the last page Next hides itself instead of advancing. For example, with 4 pages and
        // currentItem 3, the button is hidden.
        if (carousel.currentItem == featurePages.size - 1) {
            nextButton.visibility = View.GONE
        } else carousel.currentItem = carousel.currentItem + 1
    }

    // Intercept Prev button and show previous image in the carousel
    private fun onPrevClick(view: View) {
        // There is no lower bound check here, so it relies on prevButton being hidden on page 0.
        val previousItem = carousel.currentItem - 1
        carousel.currentItem = previousItem
        if (previousItem == 0) {
            recyclerView.visibility = View.GONE
        }
    }

    // Populate views with images
    private fun createPageView(position: Int): View {

        // Page 0 is a feature list built from upgradeFeatures. Pages 1 to size-1 read
        // featurePages[position].
        if (position == 0) {

            val view = layoutInflater.inflate(LayoutIds.upgrade_screen_features, null)
            val rvIntro = view.findViewById<RecyclerView>(ViewIds.rvintroview)
            val introAdapter = IntroAdapter(requireActivity(), upgradeFeatures, this)

            rvIntro.layoutManager = LinearLayoutManager(requireActivity())
            rvIntro.adapter = introAdapter
            return view
        } else {
            val view = layoutInflater.inflate(LayoutIds.item_subscribe_features, null)
            val premium = view.findViewById<ImageView>(ViewIds.iv_premium)
            val tvIcon = view.findViewById<ImageView>(ViewIds.iv_feature_icon)
            val tvTitle = view.findViewById<TextView>(ViewIds.tv_title)
            val tvSubTitle = view.findViewById<TextView>(ViewIds.tv_subTitle)

            // The badge is only made visible here, so non-premium pages keep whatever visibility
            // the layout declares.
            if (featurePages[position].isPremium)
                premium.visibility = View.VISIBLE
            tvIcon.setImageResource(featurePages[position].icon)

            tvTitle.text = featurePages[position].title
            tvSubTitle.text = featurePages[position].subTitle
            // Only page 2 gets a clickable link inside its subtitle.
            if (position == 2) {
                try {
                    val subTitleText = featurePages[position].subTitle

                    val spannable = SpannableString(subTitleText)

                    val clickableSpan: ClickableSpan = WebLinkSpan(this)

                    // If the text is absent, indexOf returns -1 and setSpan throws. The catch
                    // below then leaves the plain subtitle already set above.
                    val webLinkStartIndex = featurePages[position].subTitle.indexOf("www.store.example")
                    // The span covers 17 characters, which is the length of the searched text, so
                    // it ends exactly at that text's end.
                    spannable.setSpan(clickableSpan, webLinkStartIndex, webLinkStartIndex + 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvSubTitle.text = spannable

                    // LinkMovementMethod is what delivers taps to the ClickableSpan. The
                    // transparent highlight hides the tap highlight.
                    tvSubTitle.movementMethod = LinkMovementMethod.getInstance()
                    tvSubTitle.highlightColor = Color.TRANSPARENT
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Alpha runs from 1 to 0 over 1000 ms, then reverses, repeating forever, so the badge
            // blinks. It starts on every feature page whether or not the badge is visible.
            val anim: Animation = AlphaAnimation(1.0f, 0.0f)
            anim.duration = 1000 //You can manage the blinking time with this parameter
            anim.interpolator = LinearInterpolator()
            anim.repeatCount = Animation.INFINITE
            anim.repeatMode = Animation.REVERSE
            premium.startAnimation(anim)
            return view
        }
    }

    /**
     * Setting the same adapter again makes the RecyclerView discard and rebind all item views. It
     * runs after every page selection.
     */
    fun refreshRecyclerView() {
        recyclerView.adapter = pageAdapter
    }

    /**
     * Any exception from moving the carousel is swallowed, so a bad page index leaves the current
     * page unchanged.
     */
    override fun goToPage(page: Int) {
        try {
            carousel.currentItem = page
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutIds.fragment_upgrade_c_view, container, false)
        featurePages = ArrayList()
        upgradeFeatures = ArrayList()
        // requireArguments throws if the fragment was not created with arguments. A missing key
        // yields null, and the non-null cast then throws.
        featurePages = requireArguments().getSerializable("arrayList") as ArrayList<SubscriptionPojo>
        upgradeFeatures = requireArguments().getSerializable("upgradefeatureArray") as ArrayList<IntroPojo>
        pageToOpen = requireArguments().getInt("pagetoOpen")
        carousel = view.findViewById(ViewIds.carousel_view)
        nextButton = view.findViewById(ViewIds.btn_next)
        prevButton = view.findViewById(ViewIds.btn_prev)
        recyclerView = view.findViewById(ViewIds.rView)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        // The strip gets one item per carousel page, with this fragment as its click listener.
        pageAdapter = UpgradeAdapter(requireContext(), featurePages.size, this)
        recyclerView.adapter = pageAdapter
        carousel.pageCount = featurePages.size
        recyclerView.visibility = View.GONE
        // The carousel asks for each page's view through this callback, so all page content comes
        // from createPageView.
        carousel.setViewListener { position -> return@setViewListener createPageView(position) }
        carousel.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            // Page 0 hides Prev and the last page hides Next. The strip's visibility is set in
            // both branches and then overridden below.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        prevButton.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                    }

                    else -> {
                        prevButton.visibility = View.VISIBLE
                        recyclerView.visibility = View.VISIBLE
                    }
                }
                when (position) {
                    featurePages.size - 1 -> {
                        nextButton.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }

                    else -> {
                        nextButton.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                }
                // This final assignment shows the strip on every selected page. onPageScrolled
                // hides it again while page 0 is in view.
                recyclerView.visibility = View.VISIBLE
                // This writes the shared static page before the strip's adapter is reset.
                setCurrentPage(position)
                refreshRecyclerView()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position == 0) {
                    recyclerView.visibility = View.GONE
                } else {
                    recyclerView.visibility = View.VISIBLE
                }
            }

        })
        // The jump runs after the page change listener is attached, so the button and strip setup
        // for pageToOpen is applied too.
        goToPage(pageToOpen)
        nextButton.setOnClickListener(View.OnClickListener { view: View -> onNextClick(view) })
        prevButton.setOnClickListener() { view: View -> onPrevClick(view) }
        return view
    }

    companion object {
        /**
         * It lives in the companion object, so there is one value for all instances and it
         * outlives any single fragment.
         */
        private var currentPage: Int = 0

        fun getCurrentPage(): Int {
            return currentPage
        }

        fun setCurrentPage(currentPage: Int) {
            this.currentPage = currentPage
        }

        /**
         * The argument keys written here must match the keys that onCreateView reads back.
         */
        fun newInstance(
            featurePages: ArrayList<SubscriptionPojo>,
            upgradeFeatures: ArrayList<IntroPojo>,
            pageToOpen: Int
        ): UpgradeFragment {
            val args = Bundle()
            args.putSerializable("arrayList", featurePages)
            args.putSerializable("upgradefeatureArray", upgradeFeatures)
            args.putInt("pagetoOpen", pageToOpen)
            val fragment = UpgradeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
