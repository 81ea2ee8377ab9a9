/*
 * Builds the pages of a swipeable home-screen news pager. The constructor fills in a day number
 * and a short month name on each type "1" item. instantiateItem then inflates one page per
 * position, showing the best picture, the title, a badge for the news type and a tap action. Types
 * "1" and "2" open NewsDetailsFragment in fragment_main and add it to the back stack. Type "3"
 * starts a video screen with an id cut from the item's URL. Each page view is added to the
 * container and is also the key object the pager hands back to destroyItem and isViewFromObject.
 */
package com.bridelix.fragments.home_swipe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.bridelix.R;
import com.bridelix.activities.YoutubeActivity;
import com.bridelix.fragments.NewsDetailsFragment;
import com.bridelix.pojo.HomeScreenNews;
import com.bridelix.pojo.NewsPicture;
import com.bridelix.settings.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SwipeAdapter extends PagerAdapter {

    private ArrayList<HomeScreenNews> childs;
    private Context context;
    /**
     * Page count reported to the pager, set apart from the list. instantiateItem indexes childs by
     * position, so it must not exceed childs.size().
     */
    private int sizeOfTopNews;
    private FragmentManager fragmentManager;
    /**
     * Holds only the details fragment built by the latest tap; each click replaces it.
     */
    private Fragment fragment;
    private boolean shouldClick = false;


    /**
     * Changes the passed items in place rather than copies. For a type "1" item dated
     * "2020-03-07", it sets day 7 and the first three letters of Util's name for month 3. Items
     * with a null or other type keep their fields.
     */
    public SwipeAdapter(Context context, ArrayList<HomeScreenNews> childitems, int sizeOfTopNews, FragmentManager fragmentManager) {
        this.context = context;
        this.childs = childitems;
        this.sizeOfTopNews = sizeOfTopNews;
        this.fragmentManager = fragmentManager;
        if (childitems.size() >= 0) {
            for (int i = 0; i < childitems.size(); i++) {
                HomeScreenNews newsObject = childitems.get(i);
                if (newsObject.getNewsType() != null) {
                    if (newsObject.getNewsType().equals("1")) {
                        newsObject.setDayOfMonth(getDayOfMonth(newsObject));
                        newsObject.setNameOfMonth(getNameOfMonth(newsObject));
                    }
                }

            }
        }

    }// constructor close


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        int pos = 0;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final HomeScreenNews currentItem = childs.get(position);
        View swiperLayout = inflater.inflate(R.layout.child_item_swiper, container, false);
        swiperLayout.setId(position);

        ImageView image = (ImageView) swiperLayout.findViewById(R.id.image);
        TextView tv = (TextView) swiperLayout.findViewById(R.id.tvTitleHomeScreen);
        final ImageView mediaImage = (ImageView) swiperLayout.findViewById(R.id.media_image);

        // With no pictures the image view keeps whatever the layout gives it, and Glide is not
        // called.
        if (currentItem.getNewsPictures().size() >= 1) {
            int index = Util.bestImageIndex(currentItem.getNewsPictures());
            // The change time goes into the URL query and also into the Glide signature, so a new
            // picture at the same address gets a new cache key instead of the cached copy.
            String pictureUrl = currentItem.getNewsPictures().get(index).getPicURL() + "?pic=" + childs.get(position).getNewsPictures().get(index).getPicChangeTime();
            Glide.with(context)
                    .load(pictureUrl)
                    .placeholder(R.drawable.news_placeholder)
                    .signature(new StringSignature(currentItem.getNewsPictures().get(index).getPicChangeTime()))
                    .crossFade()
                    .into(image);
        }


        tv.setText(currentItem.getNewsTitle());


        String newsType = childs.get(position).getNewsType();


        // A null type is switched on as "null", so it gets no click, as the constructor skips it.
        switch (String.valueOf(newsType)) {

            case "1":
                pos = 0;
                break;

            case "2":
                pos = 1;
                break;

            case "3":
                pos = 2;
                break;

            default:
                pos = -1;
                break;

        }


        // Each case sets both the tap action and the badge. A pos of -1 matches no case, so that
        // page gets neither a listener nor a badge.
        switch (pos) {


            case 0:

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new NewsDetailsFragment();
                        Bundle b = new Bundle();
                        b.putSerializable("news", currentItem);
                        fragment.setArguments(b);
                        fragmentManager.beginTransaction()
                                .replace(R.id.fragment_main, fragment)
                                .addToBackStack(null).commit();
                    }
                });


                Glide.with(context)
                        .load(R.drawable.home_news)
                        .into(mediaImage);

                break;

            // Same as case 0, except the details fragment slides in from the right.
            case 1:
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment = new NewsDetailsFragment();
                        Bundle b = new Bundle();
                        b.putSerializable("news", currentItem);
                        fragment.setArguments(b);
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                                .replace(R.id.fragment_main, fragment)
                                .addToBackStack(null).commit();
                    }
                });


                Glide
                        .with(context)
                        .load(R.drawable.facebook_news)
                        .into(mediaImage);


                break;

            case 2:
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Takes the text after "watch?v=", "youtu.be/" or "/embed/", so
                        // "…/watch?v=abc" gives "abc". Anything after the id, such as "&t=10",
                        // stays attached. A URL without any of them throws
                        // ArrayIndexOutOfBoundsException when tapped.
                        String videoId = currentItem.getNewsYoutubeURL().split("watch\\?v=|youtu\\.be/|/embed/")[1];
                        runYoutubeScreen(videoId);
                    }
                });
                Glide.with(context).load(R.drawable.news_youtube).into(mediaImage);
                break;


        }


        // The page must be in the container and be the returned object, since isViewFromObject
        // matches them by identity.
        container.addView(swiperLayout);

        return swiperLayout;
    }


    //YOUTUBE SCREEN
    public void runYoutubeScreen(String videoId) {

        // Uses the adapter's context, and YoutubeActivity reads the id back under "KEY_VIDEO_ID".
        Intent i = new Intent(context, YoutubeActivity.class);
        i.putExtra("KEY_VIDEO_ID", videoId);
        context.startActivity(i);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Comes from the constructor argument, not childs.size().
        return sizeOfTopNews;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }


    /**
     * Expects a "yyyy-MM-dd" date. If parsing throws, the exception is swallowed and date keeps
     * its value of now, so the result is today's day of month.
     */
    public int getDayOfMonth(HomeScreenNews childItem) {

        String dateString = childItem.getNewsDate();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateString);
        } catch (Exception ign) {
        }

        return Integer.parseInt(DateFormat.format("dd", date).toString());

    }


    public String getNameOfMonth(HomeScreenNews childItem) {

        String dateString = childItem.getNewsDate();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = sdf.parse(dateString);
        } catch (Exception ign) {
        }

        String momth = DateFormat.format("MM", date).toString();
        // Turns "03" into 3 and keeps the first three characters of Util's month name. If that
        // name is shorter than three characters, substring throws.
        String monthName = Util.getNameOfMonthFromInteger(Integer.parseInt(momth)).substring(0, 3);
        return monthName;

    }


}
