/*
 * Inflates a list row once, stores itself as the row view's tag, and caches child views by id so
 * repeated binds skip findViewById. get reuses the holder from a recycled convertView and updates
 * its position.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的ViewHolder
 */
public class ViewHolder{

    private int position;

    private SparseArray<View> views;

    private View convertView;

    public ViewHolder(Context context,ViewGroup parent,int layout,int pos){
        this.position = pos;
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layout,parent,false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context,View convertView,ViewGroup parent,int layout,int pos){
        if(null == convertView){
            return new ViewHolder(context,parent,layout,pos);
        }
        // A recycled view must have been created by this class, since its tag is cast to
        // ViewHolder.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = pos;
        return holder;
    }

    public int getPosition(){
        return this.position;
    }

    /**
     * 根据Id 获取实际View 并置入add缓存 节省findViewById的性能开销
     */
    public <T extends View> T findView(int viewId){
        View view = views.get(viewId);
        if(null == view){
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public View getConvertView(){
        return this.convertView;
    }

}
