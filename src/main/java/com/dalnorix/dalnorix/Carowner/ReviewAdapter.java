/*
 * Shows reviews in a RecyclerView, one row per entry of a list held by reference, with the
 * reviewer's first name, the review text and a star rating. Binding only copies values into the
 * row views; nothing is written back to the list.
 */
package com.dalnorix.dalnorix.Carowner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalnorix.dalnorix.ApiInterface.Item_Click_Listener;
import com.dalnorix.dalnorix.ApiResponse.Review;
import com.dalnorix.dalnorix.R;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewListViewHolder> {

    List<Review> reviews;
    Context context;
    public ReviewAdapter(Context context, List<Review> reviews) {
        this.context=context;
        this.reviews = reviews;
    }

    @Override
    public ReviewListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_reviewlist, parent, false);
        return new ReviewListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReviewListViewHolder holder, int position) {
       Review review = reviews.get(position);
       holder.reviewerName.setText(review.getFirstName());
       holder.UserReview.setText(review.getReviewMessage());
       // The rate arrives as a string and is parsed to a float, so "4" shows four stars and "3.5"
       // shows three and a half. A value that is not a number makes Float.parseFloat throw
       // NumberFormatException during binding.
       holder.ratingBar.setRating(Float.parseFloat(review.getReviewRate()));
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }


    public static class ReviewListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView reviewerName,UserReview;
        RatingBar ratingBar;
        Item_Click_Listener item_click_listener;
        public ReviewListViewHolder(View itemView) {
            super(itemView);
            // The reviewer's first name is shown in the view whose layout id is UserEmail; the id
            // does not describe the content.
            reviewerName = itemView.findViewById(R.id.UserEmail);
            UserReview = itemView.findViewById(R.id.UserReview);
            ratingBar = itemView.findViewById(R.id.ratingbar);
        }
        public void SetItemclickLiner(Item_Click_Listener item_click_listener) {
            this.item_click_listener = item_click_listener;
        }

        @Override
        public void onClick(View view) {

        }
    }
}
