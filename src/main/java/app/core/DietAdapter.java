/*
 * Shows a fixed list of six meal rows in a RecyclerView. Each row is inflated from day_food_item,
 * takes its text from foods at the same position, and gets its image from one of six drawables
 * chosen by position. FoodViewHolder caches the row's TextView and ImageView so binding does not
 * search the view tree again.
 */
package app.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.rejim.R;

import java.util.ArrayList;

import android.support.v4.content.ContextCompat;

public class DietAdapter extends RecyclerView.Adapter
{
    public Context context;
    public ArrayList<String> foods;

    public DietAdapter(Context context, ArrayList<String> foods)
    {
        this.context = context;
        this.foods = foods;
    }

    @Override
    public int getItemCount() {
        // The count ignores foods.size(), so foods needs at least six entries; with fewer,
        // foods.get throws IndexOutOfBoundsException when that row binds.
        return 6;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever returns a FoodViewHolder.
        FoodViewHolder foodViewHolder = (FoodViewHolder)holder;
        FoodViewHolder.getFoodText(foodViewHolder).setText(foods.get(position));

        // Rows are recycled, so each bind sets the image again rather than relying on the old one;
        // for example, position 2 shows bm_nahar beside foods.get(2).
        switch (position)
        {
            case 0:
                FoodViewHolder.getFoodImage(foodViewHolder).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bm_sobhane));
                break;
            case 1:
                FoodViewHolder.getFoodImage(foodViewHolder).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bm_mianvade1));
                break;
            case 2:
                FoodViewHolder.getFoodImage(foodViewHolder).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bm_nahar));
                break;
            case 3:
                FoodViewHolder.getFoodImage(foodViewHolder).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bm_mian_vade2));
                break;
            case 4:
                FoodViewHolder.getFoodImage(foodViewHolder).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bm_sham));
                break;
            case 5:
                FoodViewHolder.getFoodImage(foodViewHolder).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bm_mian_vade3));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout params in the XML are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.day_food_item, parent, false);
        return new FoodViewHolder(view);
    }

    public static class FoodViewHolder extends RecyclerView.ViewHolder
    {
        public TextView foodText;
        public ImageView foodImage;

        /**
         * Both views are looked up once per holder; they are null if day_food_item lacks those
         * ids.
         */
        public FoodViewHolder(View itemView)
        {
            super(itemView);
            foodText = (TextView) itemView.findViewById(R.id.txtFood);
            foodImage = (ImageView) itemView.findViewById(R.id.imgFoodItem);
        }

        public static TextView getFoodText(FoodViewHolder holder)
        {
            return holder.foodText;
        }

        public static ImageView getFoodImage(FoodViewHolder holder)
        {
            return holder.foodImage;
        }
    }
}
