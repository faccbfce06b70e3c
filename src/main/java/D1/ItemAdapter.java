/*
 * A RecyclerView adapter that shows each JSON entry's name in an inflated item_row and opens a
 * screen when a row is tapped. The caller must set the public context and entries fields before
 * the list is laid out, because every callback reads them directly. The adapter itself is the one
 * click listener for all rows. It finds the tapped entry again through the position kept in the
 * row's tag. The variant fixed at construction decides which Intent is built.
 */
package D1;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravaro.a9thbooks.R;
import com.dravaro.a9thbooks.activities.BooksActivity;
import com.dravaro.a9thbooks.activities.ChaptersActivity;
import com.dravaro.a9thbooks.activities.PdfActivity;

import org.json.JSONObject;

import java.util.List;

/** Rows of entries' names; a tap opens, by variant, 0 an app's link, 1 chapters, 2 a PDF, 3 books. */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public Context context;
    public List entries;
    private final int variant;

    public ItemAdapter(int variant) {
        this.variant = variant;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TextView row = (TextView) holder.itemView;
        row.setText(((JSONObject) entries.get(position)).optString("name"));
        // The tag is rewritten on every bind, so a recycled row maps to its new entry, not the one
        // it showed before.
        row.setTag(position);
        row.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onClick(View row) {
        final JSONObject entry = (JSONObject) entries.get((Integer) row.getTag());
        final String id = entry.optString("id"), name = entry.optString("name"), url = entry.optString("url");
        // optString gives an empty string for a missing key. Variant 0 opens the url through
        // ACTION_VIEW, 1 passes bookID and bookName, 2 passes pdfName and pdfUrl, and any other
        // value opens books with id and subject.
        context.startActivity(variant == 0 ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
            : variant == 1 ? new Intent(context, ChaptersActivity.class).putExtra("bookID", id).putExtra("bookName", name)
            : variant == 2 ? new Intent(context, PdfActivity.class).putExtra("pdfName", name).putExtra("pdfUrl", url)
            : new Intent(context, BooksActivity.class).putExtra("id", id).putExtra("subject", name));
    }
}
