/*
 * Lists the files of one device and shows a header with their count. newInstance stores the device
 * and the file list as JSON strings in the arguments bundle. onViewCreated parses them back and
 * fills the adapter through setFiles. The back button hides the fragment instead of removing it,
 * so the parent can show it again with its state kept.
 */
package com.ch999.lib.tools.fastsend.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ch999.lib.tools.fastsend.bean.Device
import com.ch999.lib.tools.fastsend.bean.FileInfo
import com.ch999.lib.tools.fastsend.bean.FileInfoList
import com.ch999.lib.tools.fastsend.databinding.FragmentDeviceChatFileListBinding
import com.ch999.lib.tools.fastsend.view.adapter.DeviceChatFileAdapter
import com.google.gson.Gson

@SuppressLint("SetTextI18n")
class DeviceFileListFragment : Fragment() {
    private lateinit var binding: FragmentDeviceChatFileListBinding
    private val adapter by lazy {
        DeviceChatFileAdapter()
    }

    private var device: Device? = null
    private var fileInfoList: FileInfoList? = null

    /**
     * Hiding keeps the fragment attached and its views alive, so setFiles and addFile still work
     * afterwards.
     */
    private val hideFragment = View.OnClickListener {
        parentFragmentManager.beginTransaction()
            .hide(this)
            .commit()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceChatFileListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivBack.setOnClickListener(hideFragment)

        binding.recyclerView.adapter = adapter

        // A parse failure or a null file list throws here; the error is printed, and the list and
        // the count stay unfilled.
        arguments?.let { bundle ->
            try {
                device = Gson().fromJson(bundle.getString("device", ""), Device::class.java)
                fileInfoList = Gson().fromJson(bundle.getString("files", ""), FileInfoList::class.java)
                setFiles(fileInfoList!!.files)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * This reads binding, so it may only be called after onCreateView; it replaces all rows and
     * sets the header to the new count.
     */
    fun setFiles(files: List<FileInfo>) {
        adapter.replaceData(files)
        binding.tvFileCount.text = "共${files.size}个文件"
    }

    /**
     * Passes the file to the adapter's updateFile and leaves the count header as it is.
     */
    fun addFile(fileInfo: FileInfo) {
        adapter.updateFile(fileInfo)
    }

    companion object Factory {
        fun newInstance(device: Device, fileInfoList: FileInfoList): DeviceFileListFragment {
            val fragment = DeviceFileListFragment()
            fragment.arguments = Bundle().apply {
                putString("device", Gson().toJson(device))
                putString("files", Gson().toJson(fileInfoList))
            }
            return fragment
        }
    }
}
