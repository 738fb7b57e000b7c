/*
 * Fills feed card views from Statuses, User, Reply and Job models and wires the click listeners
 * that like, follow or open detail screens. bindStatus and bindJobCard take holders and compose
 * the private binders for the user header, pictures, status text, counters and replies, while
 * bindStatusView, bindReply and bindJobDetailActions look views up by id. A user whose id equals
 * the current user id from AccountPrefs is treated as the viewer: follow controls are hidden, and
 * selected states reflect nonzero counts instead of the viewer's follow or like flags. Where two
 * steps touch one view, as with the follow badge, the later step wins, so the call order matters.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.util.CollectionUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.job.request.RedConfigHolder;
import com.sysanor.main.model.Job;
import com.sysanor.main.model.ModelJobDetail;
import com.sysanor.main.model.Pic;
import com.sysanor.main.model.Reply;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.model.User;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.DateUtil;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.widget.ExpandGridView;
import com.sysanor.main.widget.FeedImage;

import java.util.List;

public final class FeedCardBinder {

    /**
     * Binds a plain status card: user header, follow badge, picture strip, status text, counters,
     * a click on the whole card, and the reply grid. The source goes to the header and reply
     * listeners, pageName to the follow controls and follow counter, and buttonSrc to the like
     * event.
     */
    public static void bindStatus(Statuses statuses, FeedImageViewHolder holder, Context context, String source, String pageName, String buttonSrc) {
        bindUser(statuses.getReplie_user(), holder.userInfo, source, pageName);
        // Runs after bindUser on the same badge image. It replaces the listener bindUser attached
        // and also sets VISIBLE for other users.
        bindFollowButton(statuses.getReplie_user(), holder.userInfo.badgeImage, pageName);
        bindPics(statuses.getPics(), holder.feedImage);
        // bindJobCard hides contentText on the same holder type, so a status card must switch it
        // back on.
        if (holder.actionRow != null) {
            if (holder.actionRow.contentText != null) {
                holder.actionRow.contentText.setVisibility(View.VISIBLE);
            }
            bindStatusText(statuses, holder.actionRow);
        }
        bindActionButtons(statuses, holder.statTexts, pageName, buttonSrc);
        // The card click passes an empty source, so a job opened from the card carries no source.
        setFeedClickListener(statuses, holder.actionRow.rootView, context, "");
        bindReplies(context, holder.gridButtons, statuses, source);
    }

    /**
     * Binds a status into a layout found by id on every call. A null status, or one without its
     * poster, leaves the view as it was. The distance, follow button and relation image may be
     * absent from the layout; every other view looked up here must exist.
     */
    public static void bindStatusView(Statuses statuses, View v, String source, String pageName) {

        // Everything below assumes the status has a poster; a status without one leaves every view
        // untouched.
        if (statuses != null && statuses.getReplie_user() != null) {
            User user = statuses.getReplie_user();
            if (user != null) {
                ImageView avatar = (ImageView) v.findViewById(R.id.img_avatar);
                LinearLayout badgeButton = (LinearLayout) v.findViewById(R.id.btn_follow);
                TextView name = (TextView) v.findViewById(R.id.tv_name);
                TextView headline = (TextView) v.findViewById(R.id.tv_position);
                TextView distance = (TextView) v.findViewById(R.id.tv_distance);
                ImageView relationImage = (ImageView) v.findViewById(R.id.img_relation);

                // user avatar image
                ImageLoader.getInstance().displayImage(user.getLogo(), avatar, ImageOptions.roundedOptions180);
                // distance to the user, hidden for the current user
                if (distance != null) {
                    // The distance is cleared as well as hidden, so a recycled row keeps no stale
                    // text. It shows only for another user with a non-empty distance.
                    if (String.valueOf(user.getId()).equals(AccountPrefs.getInstance().getCurrentUserId()) || TextUtils.isEmpty(user.getDistance())) {
                        distance.setVisibility(View.GONE);
                        distance.setText("");
                    } else {
                        distance.setVisibility(View.VISIBLE);
                        distance.setText(user.getDistance());
                    }
                }
                name.setText(user.getName());
                // A zero end drawable removes any gender icon, clearing one left on a recycled row
                // when this user has no sex value. Otherwise isMale picks the male or female
                // selector.
                int sexRid = 0;
                if (!TextUtils.isEmpty(user.getSex())) {
                    sexRid = (user.isMale()) ? R.drawable.selector_male : R.drawable.selector_female;
                }
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexRid, 0);
                // Company name and position are joined with no separator, so "X" and "Y" give
                // "XY". The user's own headline shows only when that join is empty. The company
                // object must be non-null.
                String headlineString = user.getCompany().getName() + user.getCompany().getPosition();
                headline.setText(TextUtils.isEmpty(headlineString) ? user.getHeadline() : headlineString);
                if (badgeButton != null) {
                    // btn_follow and the avatar both get a DiscoverUserProfileListener for the
                    // poster with the source, not a follow listener.
                    badgeButton.setOnClickListener(new DiscoverUserProfileListener(user, source));
                }
                avatar.setOnClickListener(new DiscoverUserProfileListener(user, source));

                // follow button
                if (relationImage != null) {
                    // For the viewer the relation image stays in the layout but is invisible, and
                    // its selected state tracks whether the follow count is nonzero rather than a
                    // follow flag.
                    if (String.valueOf(user.getId()).equals(AccountPrefs.getInstance().getCurrentUserId())) {
                        relationImage.setSelected(user.getFollow_count() != 0);
                        relationImage.setVisibility(View.INVISIBLE);
                    } else {
                        relationImage.setSelected(user.isFollow());
                    }
                    // This FollowUserListener does not last: bindFollowButton below sets a
                    // UserFollowClickListener on the same img_relation view.
                    relationImage.setOnClickListener(new FollowUserListener(user, pageName));
                }

            }

            // follow button
            ImageView followBtn = (ImageView) v.findViewById(R.id.img_relation);
            // bindFollowButton also sets VISIBLE for other users, undoing an INVISIBLE left by a
            // recycled row that was bound to the viewer. For the viewer it sets INVISIBLE again.
            bindFollowButton(statuses.getReplie_user(), followBtn, pageName);

            FeedImage mainPic = (FeedImage) v.findViewById(R.id.img_status);
            bindPics(statuses.getPics(), mainPic);

            TextView contentText = (TextView) v.findViewById(R.id.tv_content);
            TextView timeText = (TextView) v.findViewById(R.id.tv_posttime);
            TextView addressText = (TextView) v.findViewById(R.id.tv_address);
            TextView relationActionText = (TextView) v.findViewById(R.id.tv_relation_action);
            contentText.setText(statuses.getContent());
            timeText.setText(statuses.getPublished_at());
            addressText.setText(statuses.getAddress());
            // The relation text shows only for a relation value above zero; zero or a negative
            // value hides it, although its text is still set.
            relationActionText.setText(RelationUtil.getRelationText(statuses.getReplie_user().getRelation()));
            if (!TextUtils.isEmpty(statuses.getAddress())) {
                addressText.setVisibility(View.VISIBLE);
            } else {
                addressText.setVisibility(View.GONE);
            }
            if (statuses.getReplie_user().getRelation() > 0) {
                relationActionText.setVisibility(View.VISIBLE);
            } else {
                relationActionText.setVisibility(View.GONE);
            }

            TextView followText = (TextView) v.findViewById(R.id.tv_follow);
            TextView likeText = (TextView) v.findViewById(R.id.tv_like);
            TextView repliesText = (TextView) v.findViewById(R.id.tv_replies);

            // The empty-string prefix turns each int into text. An int passed to setText would be
            // read as a string resource id.
            likeText.setText("" + statuses.getLike().getCount());
            repliesText.setText("" + statuses.getReplies_count());

            followText.setText("" + statuses.getReplie_user().getFollow_count());

            // For the viewer's own post, selected means a nonzero count; for another poster it
            // mirrors the viewer's follow and like flags. For example, the viewer's post with 3
            // likes is selected, and with 0 it is not.
            if (String.valueOf(statuses.getReplie_user().getId()).equals(AccountPrefs.getInstance().getCurrentUserId())) {
                followText.setSelected(statuses.getReplie_user().getFollow_count() != 0);
                likeText.setSelected(statuses.getLike().getCount() != 0);
            } else {
                followText.setSelected(statuses.getReplie_user().isFollow());
                likeText.setSelected(statuses.getLike().getIs_liked());
            }


            // Fresh listener instances replace those of any earlier status on a recycled view. The
            // like listener also receives the whole view.
            followText.setOnClickListener(new FollowCommenterListener(statuses, pageName));
            likeText.setOnClickListener(new StatusViewLikeClickListener(statuses, v));
            repliesText.setOnClickListener(new DiscoverCommentClickListener(statuses));
        }
    }

    /**
     * The context must be an Activity, because FeedItemClickListener casts it to apply the
     * transition.
     */
    static void setFeedClickListener(Statuses statuses, View clickView, Context context, String source) {
        clickView.setOnClickListener(new FeedItemClickListener(statuses, context, source));
    }

    /**
     * A new ReplyListAdapter is built and filled on every bind. The more button gets the card
     * click even when the grid view is absent, so holder.moreButton must be non-null whenever the
     * holder is.
     */
    private static void bindReplies(Context context, GridButtonHolder holder, Statuses statuses, String source) {
        if (holder != null) {
            if (holder.gridView != null) {
                BaseListAdapter<Reply> adapter = new ReplyListAdapter(context, context, source, statuses);
                holder.gridView.setAdapter(adapter);
                // With both flags true, PauseOnScrollListener pauses image loading while the grid
                // scrolls and while it flings.
                holder.gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
                adapter.setItems(statuses.getReplies());
                adapter.notifyDataSetChanged();
            }
            setFeedClickListener(statuses, holder.moreButton, context, "");
        }
    }

    /**
     * Binds one reply row, with views found by id in convertView. A row tagged "detail" keeps its
     * full multi-line content; any other tag, null included, truncates it to one line. The reply
     * must carry user_mini with a company.
     */
    public static void bindReply(Context context, Reply reply, View convertView, String source) {
        ImageView avatarImage = (ImageView) convertView.findViewById(R.id.img_reply_avatar);
        TextView nameText = (TextView) convertView.findViewById(R.id.tv_reply_name);
        TextView headlineText = (TextView) convertView.findViewById(R.id.tv_reply_position);
        TextView contentText = (TextView) convertView.findViewById(R.id.tv_reply_content);
        TextView timeText = (TextView) convertView.findViewById(R.id.tv_time);
        nameText.setText(reply.getUser_mini().getName());
        headlineText.setText(reply.getUser_mini().getCompany().getName() + reply.getUser_mini().getCompany().getPosition());
        try {
            // The time is shaped in steps. A value shaped YYYY-MM-DDThh:mm:ss becomes "YYYY-MM-DD
            // hh:mm" once T is replaced and 16 characters are kept. When DateUtil.isToday accepts
            // it, the text runs from the space on and shows " hh:mm" with the leading space.
            // Otherwise it runs from after the first dash to the last space and shows "MM-DD".
            String time = reply.getTime().replace("T", " ").substring(0, 16);
            timeText.setText(DateUtil.isToday(time) ? time.substring(time.indexOf(" ")) : time.substring(time.indexOf("-") + 1, time.lastIndexOf(" ")));
        } catch (Exception e) {
            timeText.setText("");
        }

        if (!TextUtils.isEmpty(reply.getParent_user_name())) {
            String content = reply.getContent();
            String userName = reply.getParent_user_name();
            // the parent user's name in the formatted text is clickable
            SpannableString span = new SpannableString(context.getResources().getString(R.string.txt_reply_content, userName, content));
            // The span covers offsets 2 to userName.length() + 2 of the formatted text, so it
            // lines up with the name only when txt_reply_content places the name at index 2. A
            // 4-character name spans 2 to 6.
            span.setSpan(new ReplyParentUserClickListener(context, convertView, reply), 2, userName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(span);
            // LinkMovementMethod lets the TextView pass taps to clickable spans in its text.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            contentText.setText(reply.getContent());
        }
        if (!"detail".equals(convertView.getTag())) {
            contentText.setSingleLine(true);
            contentText.setEllipsize(TextUtils.TruncateAt.END);
        }

        ImageLoader.getInstance().displayImage(reply.getUser_mini().getLogo(), avatarImage, ImageOptions.roundedOptions180);
        avatarImage.setOnClickListener(new ReplyUserClickListener(reply, source));
    }

    /**
     * followText holds the poster's follower count, likeText the likes and replyText the replies.
     * Nothing is bound unless both the status and the holder are non-null.
     */
    private static void bindActionButtons(Statuses statuses, StatTextHolder holder, String userSrc, String buttonSrc) {
        if (statuses != null && holder != null) {
            holder.likeText.setText("" + statuses.getLike().getCount());
            holder.replyText.setText("" + statuses.getReplies_count());
            holder.followText.setText("" + statuses.getReplie_user().getFollow_count());
            if (String.valueOf(statuses.getReplie_user().getId()).equals(AccountPrefs.getInstance().getCurrentUserId())) {
                holder.followText.setSelected(statuses.getReplie_user().getFollow_count() != 0);
                holder.likeText.setSelected(statuses.getLike().getCount() != 0);
            } else {
                holder.followText.setSelected(statuses.getReplie_user().isFollow());
                holder.likeText.setSelected(statuses.getLike().getIs_liked());
            }
            // Follow uses ReplyFollowClickListener with userSrc, like uses StatusLikeClickListener
            // with buttonSrc as its event label, and replies open through
            // FeedCommentClickListener.
            holder.followText.setOnClickListener(new ReplyFollowClickListener(statuses, userSrc));
            holder.likeText.setOnClickListener(new StatusLikeClickListener(statuses, buttonSrc));
            holder.replyText.setOnClickListener(new FeedCommentClickListener(statuses));
        }
    }

    /**
     * Binds the follow, like and replies counters of a job detail action bar, taking the poster
     * from the detail model rather than from the status. The replies counter gets text but no
     * click listener. The like listener reads its event label from the bar's R.id.btn_action tag.
     */
    public static void bindJobDetailActions(final ModelJobDetail modelJobDetail, View actionBar, String source) {
        User user = modelJobDetail.getUser();
        Statuses statuses = modelJobDetail.getStatus();
        TextView followText = (TextView) actionBar.findViewById(R.id.tv_follow);
        TextView likeText = (TextView) actionBar.findViewById(R.id.tv_like);
        TextView repliesText = (TextView) actionBar.findViewById(R.id.tv_replies);

        likeText.setText("" + statuses.getLike().getCount());
        repliesText.setText("" + statuses.getReplies_count());

        followText.setText("" + user.getFollow_count());

        // This is the same viewer rule as bindStatusView, but it is judged against the detail
        // model's user.
        if (String.valueOf(user.getId()).equals(AccountPrefs.getInstance().getCurrentUserId())) {
            followText.setSelected(user.getFollow_count() != 0);
            likeText.setSelected(statuses.getLike().getCount() != 0);
        } else {
            followText.setSelected(user.isFollow());
            likeText.setSelected(statuses.getLike().getIs_liked());
        }


        followText.setOnClickListener(new CommentUserFollowClickListener(user, source));
        likeText.setOnClickListener(new LikeTagClickListener(statuses, actionBar));
    }


    /**
     * contentText receives the status content, timeText the publish time, addressText the address
     * and relationText the relation text. Each view is optional.
     */
    private static void bindStatusText(Statuses statuses, ActionRowHolder holder) {
        if (holder != null) {
            if (holder.contentText != null) {
                holder.contentText.setText(statuses.getContent());
            }
            if (holder.timeText != null) {
                holder.timeText.setText(statuses.getPublished_at());
            }
            if (holder.addressText != null) {
                holder.addressText.setText(statuses.getAddress());
            }
            if (holder.relationText != null) {
                // The relation text needs the status to have a poster whenever the layout includes
                // that view.
                holder.relationText.setText(RelationUtil.getRelationText(statuses.getReplie_user().getRelation()));
            }
            if (holder.addressText != null) {
                if (!TextUtils.isEmpty(statuses.getAddress())) {
                    holder.addressText.setVisibility(View.VISIBLE);
                } else {
                    holder.addressText.setVisibility(View.GONE);
                }
            }
            if (holder.relationText != null) {
                if (statuses.getReplie_user().getRelation() > 0) {
                    holder.relationText.setVisibility(View.VISIBLE);
                } else {
                    holder.relationText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null or empty list hides the image strip, so a recycled view shows none of an earlier
     * card's images. A null FeedImage is ignored.
     */
    public static void bindPics(List<Pic> pics, FeedImage layoutImages) {
        if (layoutImages != null) {
            if (CollectionUtils.isEmpty(pics)) {
                layoutImages.setVisibility(View.GONE);
            } else {
                layoutImages.setVisibility(View.VISIBLE);
                layoutImages.setImages(pics);
            }
        }
    }

    /**
     * The follow control is shown only for someone other than the viewer, selected when already
     * followed. The listener is attached even when the control is invisible, and INVISIBLE views
     * receive no touches. The user must be non-null whenever the button is.
     */
    private static void bindFollowButton(User user, ImageView followButton, String source) {
        if (followButton != null) {
            if (String.valueOf(user.getId()).equals(AccountPrefs.getInstance().getCurrentUserId())) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                followButton.setSelected(user.isFollow());
            }
            followButton.setOnClickListener(new UserFollowClickListener(user, source));
        }
    }

    /**
     * A null user leaves every view in the holder as it was. When the user is non-null, the holder
     * must be too.
     */
    private static void bindUser(User user, UserInfoHolder holder, String source, String buttonSource) {
        if (user != null) {
            // user avatar image
            if (holder.avatarImage != null) {
                ImageLoader.getInstance().displayImage(user.getLogo(), holder.avatarImage, ImageOptions.roundedOptions180);
            }
            // distance to the user, hidden for the current user
            if (holder.distanceText != null) {
                if (String.valueOf(user.getId()).equals(AccountPrefs.getInstance().getCurrentUserId()) || TextUtils.isEmpty(user.getDistance())) {
                    holder.distanceText.setVisibility(View.GONE);
                    holder.distanceText.setText("");
                } else {
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText(user.getDistance());
                }
            }
            if (holder.nameText != null) {
                holder.nameText.setText(user.getName());
                int sexRid = 0;
                if (!TextUtils.isEmpty(user.getSex())) {
                    sexRid = (user.isMale()) ? R.drawable.selector_male : R.drawable.selector_female;
                }
                holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, sexRid, 0);
            }
            if (holder.headlineText != null) {
                String headlineString = user.getCompany().getName() + user.getCompany().getPosition();
                String headline = TextUtils.isEmpty(headlineString) ? user.getHeadline() : headlineString;
                holder.headlineText.setText(headline);
            }
            if (holder.rootView != null) {
                // A tap anywhere on the header root, or on the avatar, goes to a
                // DiscoverUserProfileListener for the user with the source.
                holder.rootView.setOnClickListener(new DiscoverUserProfileListener(user, source));
            }
            if (holder.avatarImage != null) {
                holder.avatarImage.setOnClickListener(new DiscoverUserProfileListener(user, source));
            }

            if (holder.badgeImage != null) {
                // The badge follows the relation-image rules of bindStatusView. It is invisible
                // for the viewer, with selected meaning a nonzero follow count, and visible for
                // others, matching the follow flag.
                if (String.valueOf(user.getId()).equals(AccountPrefs.getInstance().getCurrentUserId())) {
                    holder.badgeImage.setSelected(user.getFollow_count() != 0);
                    holder.badgeImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.badgeImage.setVisibility(View.VISIBLE);
                    holder.badgeImage.setSelected(user.isFollow());
                }
                holder.badgeImage.setOnClickListener(new FollowUserListener(user, buttonSource));
            }

        }

    }

    /**
     * Binds a job card: user header, an extra image wired to a StatusJobClickListener, the job
     * summary block, status text with its content hidden, counters and replies. No card-wide click
     * is set; only the job block's root opens the job, with jobSource. holder.userInfo must be
     * non-null when the status has a poster.
     */
    public static void bindJobCard(Context context, StatusViewHolder holder, Statuses statuses, String source, String jobSource, String userSrc, String buttonSrc) {
        if (holder != null) {
            bindUser(statuses.getReplie_user(), holder.userInfo, source, userSrc);
            if (holder.userInfo != null && holder.userInfo.extraImage != null) {
                holder.userInfo.extraImage.setOnClickListener(new StatusJobClickListener(statuses));
            }
            JobViewHolder jobHolder = holder.statusHeader;
            Job job = statuses.getJob();
            // Job fields are bound only when both the job and the job block exist; otherwise the
            // block keeps whatever an earlier bind left. Inside, every view except rootView must
            // exist.
            if (job != null && jobHolder != null) {
                if (jobHolder.rootView != null) {
                    jobHolder.rootView.setOnClickListener(new JobCardClickListener(context, job, jobSource));
                }
                // An empty or null welfare string hides the whole welfare row instead of showing
                // an empty tag list.
                if(!TextUtils.isEmpty(job.getWelfare())) {
                    jobHolder.welfareLayout.setVisibility(View.VISIBLE);
                    jobHolder.welfareTags.setLabelsFromString(job.getWelfare(), true);
                } else {
                    jobHolder.welfareLayout.setVisibility(View.GONE);
                }

                // The lucky-money marker shows only for a source type of exactly "LUCKY_MONEY".
                // INVISIBLE rather than GONE keeps its space in the layout, and the expired marker
                // below works the same way.
                if(job.getSource_type() != null && job.getSource_type().equals("LUCKY_MONEY")) {
                    jobHolder.luckyMoneyView.setVisibility(View.VISIBLE);
                } else {
                    jobHolder.luckyMoneyView.setVisibility(View.INVISIBLE);
                }

                if(job.isExpired()) {
                    jobHolder.expiredView.setVisibility(View.VISIBLE);
                } else {
                    jobHolder.expiredView.setVisibility(View.INVISIBLE);
                }
                jobHolder.jobName.setText(job.getName());
                jobHolder.salaryText.setText(job.getSalary());
                jobHolder.companyText.setText(job.getCompanyName());
                jobHolder.cityText.setText(job.getCity());
                jobHolder.workYearText.setText(job.getWorkYearString());
                jobHolder.diplomaText.setText(job.getDiplomaString());
                // The red hint comes from the RedConfigHolder singleton, not from the job, so all
                // job cards bound at that moment show the same hint.
                jobHolder.redHintText.setText(RedConfigHolder.getInstance().getRedHint());
                jobHolder.luckyMoneyView.setOnClickListener(new InputDialogClickListener(context));
                jobHolder.postButton.setOnClickListener(new HongbaoPostClickListener(context));
            }
            if (holder.actionRow != null) {
                if (holder.actionRow.contentText != null) {
                    // The content view is hidden for job cards, yet bindStatusText below still
                    // sets its text.
                    holder.actionRow.contentText.setVisibility(View.GONE);
                }
                bindStatusText(statuses, holder.actionRow);
            }
            // userSrc tags both the header's follow badge and the follow counter, while source
            // goes to the header profile listeners and the replies.
            bindActionButtons(statuses, holder.statTexts, userSrc, buttonSrc);
            bindReplies(context, holder.gridButtons, statuses, source);
        }
    }

    /**
     * Fills a grid of users through a new UserListAdapter on each call, pausing image loads while
     * the grid scrolls or flings. A null grid is ignored.
     */
    public static void bindUserGrid(List<User> users, ExpandGridView gridView, Context context) {
        if (gridView != null) {
            BaseListAdapter<User> adapter = new UserListAdapter(context);
            gridView.setAdapter(adapter);
            gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
            adapter.setItems(users);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same rounded options this class uses for avatars.
     */
    public static void loadImage(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, ImageOptions.roundedOptions180);
    }

    /**
     * Works like loadImage but with the rounded-corner options.
     */
    public static void loadImageAlternate(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, ImageOptions.roundedCornerOptions);
    }
}
