/*
 * Draws the paging footer row. LoadStateAdapter creates a FooterViewHolder from the inflated
 * footer layout and rebinds it whenever the load state changes. The holder shows a spinner and
 * message while loading, and a pull-to-retry message on error. When loading stops, it shows an end
 * message if pagination is finished and hides the text otherwise.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.LayoutVerticalListFooterBinding

class DefaultFooterAdapter(
    private val retryCallback: () -> Unit = { }
) : LoadStateAdapter<DefaultFooterAdapter.FooterViewHolder>() {

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
        holder.bindData(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
        // attachToParent is false because RecyclerView adds the holder's view itself.
        val binding = LayoutVerticalListFooterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FooterViewHolder(binding)
    }


    inner class FooterViewHolder(private val binding: LayoutVerticalListFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(state: LoadState) {
            // Each branch sets the visibility of both the text and the progress bar. The holder is
            // reused across states, so a value left by an earlier state would otherwise persist.
            if (state is LoadState.Loading) {
                binding.progressBar.visibility = View.VISIBLE
                binding.textView.visibility = View.VISIBLE
                binding.textView.text = "正在加载中"
            } else if (state is LoadState.Error) {
                binding.progressBar.visibility = View.GONE
                binding.textView.visibility = View.VISIBLE
                binding.textView.text = "加载异常,上拉重新加载"
            }else if (state is LoadState.NotLoading) {
                binding.progressBar.visibility = View.GONE
                //已经加载完毕
                if (state.endOfPaginationReached){
                    // Once the end of pagination is reached, the text stays visible with the end
                    // message.
                    binding.textView.visibility = View.VISIBLE
                    binding.textView.text = "到底了"
                } else{
                    // More pages can still load, so the text is hidden and cleared.
                    binding.textView.visibility = View.GONE
                    binding.textView.text = ""
                }
            }
        }
    }
}
