/*
 * Shows the profile screen as a list of menu rows, each opening its own settings or info activity
 * via an explicit Intent. The view binding is created in onCreateView, the click listeners are
 * wired straight after, and the binding is released in onDestroyView.
 */
package com.landarex.floatingtime

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.landarex.floatingtime.databinding.FragmentProfileBinding

class ProfileFragment : Fragment() {

    private var _binding: FragmentProfileBinding? = null
    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; using it outside that
     * window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // 设置菜单点击事件
        setupMenuClickListeners()

        return root
    }

    /**
     * Each listener starts a new activity with no extras, and this fragment keeps no state from
     * the result.
     */
    private fun setupMenuClickListeners() {
        // 悬浮设置
        binding.menuSetting.setOnClickListener {
            // requireContext() is safe here because clicks can only happen while the view is
            // attached.
            val intent = Intent(requireContext(), SettingFloatActivity::class.java)
            startActivity(intent)
        }

        // 捐赠我们
        binding.menuDonate.setOnClickListener {
            val intent = Intent(requireContext(), SettingPaymentActivity::class.java)
            startActivity(intent)
        }

        // 关于我们
        binding.menuAbout.setOnClickListener {
            val intent = Intent(requireContext(), SettingInfoActivity::class.java)
            startActivity(intent)
        }

        // 版本更新
        binding.menuVersion.setOnClickListener {
            val intent = Intent(requireContext(), SettingVersionActivity::class.java)
            startActivity(intent)
        }

        // 应用设置
        binding.menuAppSettings.setOnClickListener {
            val intent = Intent(requireContext(), SettingActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a fragment that outlives its view does not keep the old
        // layout.
        _binding = null
    }
}
