/*
 * Replaces the experience orbs some mobs drop on death with named slime-ball items and lets
 * players turn those items back into experience points. onEntityDeath sets the orb amount to zero
 * for the listed mob types and adds one template stack whose green display name states its worth.
 * onPlayerInteract and onPlayerInteractPlayer compare the held stack's meta with the same
 * templates and grant that many points, to the clicker or to the clicked player. The six
 * ItemStack/ItemMeta pairs are state shared by all three handlers, and each handler re-applies the
 * display names first, so matching works whichever event fires first.
 */
package me.pkt77.expdrops;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.MushroomCow;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Pig;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Listeners implements Listener {
	
	
	/**
	 * Set once in the constructor and used only to reach the server's plugin manager for
	 * registration.
	 */
	private ExpDrops _expDrops;

	/**
	 * Template stacks, one per amount; their names, and so their worth, exist only after a handler
	 * has applied the meta below.
	 */
	public ItemStack exp1 = new ItemStack(Material.SLIME_BALL, 1);
	public ItemStack exp2 = new ItemStack(Material.SLIME_BALL, 1);
	public ItemStack exp3 = new ItemStack(Material.SLIME_BALL, 1);
	public ItemStack exp4 = new ItemStack(Material.SLIME_BALL, 1);
	public ItemStack exp5 = new ItemStack(Material.SLIME_BALL, 1);
	public ItemStack exp10 = new ItemStack(Material.SLIME_BALL, 1);
	

	/**
	 * Meta objects taken once when the listener is built; handlers set names on these same
	 * objects, push them back into the stacks, and then use them as the comparison keys when an
	 * item is clicked.
	 */
	public ItemMeta meta1 = exp1.getItemMeta();
	public ItemMeta meta2 = exp2.getItemMeta();
	public ItemMeta meta3 = exp3.getItemMeta();
	public ItemMeta meta4 = exp4.getItemMeta();
	public ItemMeta meta5 = exp5.getItemMeta();
	public ItemMeta meta10 = exp10.getItemMeta();
	
	public Listeners(ExpDrops expDrops) {
		_expDrops = expDrops;

		// Registering in the constructor is what makes the server call the @EventHandler methods,
		// so constructing the listener is enough to activate it.
		_expDrops.getServer().getPluginManager().registerEvents(this, expDrops);
	}	
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) 
	{
		// setItemMeta stores the named meta into the stack; setting the name on the meta alone
		// would leave the dropped item unnamed.
		meta1.setDisplayName(ChatColor.GREEN + "1 EXP");
		exp1.setItemMeta(meta1);
		meta2.setDisplayName(ChatColor.GREEN + "2 EXP");
		exp2.setItemMeta(meta2);
		meta3.setDisplayName(ChatColor.GREEN + "3 EXP");
		exp3.setItemMeta(meta3);
		meta4.setDisplayName(ChatColor.GREEN + "4 EXP");
		exp4.setItemMeta(meta4);
		meta5.setDisplayName(ChatColor.GREEN + "5 EXP");
		exp5.setItemMeta(meta5);
		meta10.setDisplayName(ChatColor.GREEN + "10 EXP");
		exp10.setItemMeta(meta10);		
		
		LivingEntity entity = event.getEntity();   

		// Passive-mob amount: nextInt(3) yields 0 to 2, so exp ends as 1, 2 or 3 and selects exp1,
		// exp2 or exp3; for example nextInt returning 2 gives exp 3 and exp3 is dropped.
		Random pick=new Random();
		int exp = 0;
		
		  for (int counter=1; counter<=1; counter++)
		  {
			  		  exp = 1 + pick.nextInt(3);
		  }
		  ItemStack exptodrop = null;
		  		  
		  if(exp==1) {exptodrop = exp1;}
		  if(exp==2) {exptodrop = exp2;}
		  if(exp==3) {exptodrop = exp3;}
		  		  
	        //COW GROUP
	        if(entity instanceof Chicken)
	        {
	        	// Zeroing the dropped experience removes the vanilla orbs, so the added item
	        	// becomes the only experience reward.
	        	event.setDroppedExp(0);
	            event.getDrops().add(exptodrop);   
	        }
	        
	        // MushroomCow is a subtype of Cow in Bukkit; without the exclusion a mooshroom would
	        // match both blocks and drop two items.
	        if(entity instanceof Cow && !(entity instanceof MushroomCow))
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exptodrop);   
	        }
	        
	        if(entity instanceof MushroomCow)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exptodrop);   
	        }	        
	        
	        if(entity instanceof Ocelot)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exptodrop);   
	        }
	        
	        if(entity instanceof Pig)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exptodrop);   
	        }
	        
	        if(entity instanceof Sheep)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exptodrop);    
	        }
	        
	        if(entity instanceof Squid)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exptodrop);   
	        }
	        
	        if(entity instanceof Wolf)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exptodrop);   
	        }	        
	        
	        //EXP=5 GROUP
	        
	        if(entity instanceof CaveSpider)
	        {
	        	// Hostile mobs get a fixed 5-point item rather than the random one.
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }
	        
	        if(entity instanceof Creeper)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }	           
	        
	        if(entity instanceof Enderman)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }	    
	        
	        if(entity instanceof Silverfish)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }	    
	        
	        if(entity instanceof Skeleton)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }	   
	        
	        // CaveSpider extends Spider and is already handled above; the exclusion prevents a
	        // second exp5 drop.
	        if(entity instanceof Spider && !(entity instanceof CaveSpider))
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }	      
	                
	        // PigZombie extends Zombie and has its own block further down, so it is excluded here
	        // to avoid a double drop.
	        if(entity instanceof Zombie && !(entity instanceof PigZombie))
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }	 
	        
	        //EXP FROM SIZE
	        
		   if (entity instanceof Slime && !(entity instanceof MagmaCube))
		   {
			   // Reward follows slime size: 1, 2 and 4 map to exp1, exp2 and exp4; any other size
			   // still loses its orbs but gains no item. MagmaCube extends Slime, hence the
			   // exclusion above.
			   event.setDroppedExp(0);
		       if(((Slime) entity).getSize() == 1) event.getDrops().add(exp1); 
		       if(((Slime) entity).getSize() == 2) event.getDrops().add(exp2); 
		       if(((Slime) entity).getSize() == 4) event.getDrops().add(exp4); 
		   }
		   
	        
	        if(entity instanceof PigZombie)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }	 
	        
	        if(entity instanceof Ghast)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }	  
	        
	        //EXP=10 GROUP
	        
	        if(entity instanceof Blaze)
	        {
	        	event.setDroppedExp(0);
	            // Blaze is the only mob here that drops the 10-point item.
	            event.getDrops().add(exp10);   
	        }	    

		   if (entity instanceof MagmaCube)
		   {
			   event.setDroppedExp(0);
		       // Same size-to-item rule as for slimes, so a size-4 magma cube drops exp4.
		       if(((MagmaCube) entity).getSize() == 1) event.getDrops().add(exp1); 
		       if(((MagmaCube) entity).getSize() == 2) event.getDrops().add(exp2); 
		       if(((MagmaCube) entity).getSize() == 4) event.getDrops().add(exp4); 
		   }
		   
	        if(entity instanceof Witch)
	        {
	        	event.setDroppedExp(0);
	            event.getDrops().add(exp5);   
	        }	     
		
 
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		meta1.setDisplayName(ChatColor.GREEN + "1 EXP");
		exp1.setItemMeta(meta1);
		meta2.setDisplayName(ChatColor.GREEN + "2 EXP");
		exp2.setItemMeta(meta2);
		meta3.setDisplayName(ChatColor.GREEN + "3 EXP");
		exp3.setItemMeta(meta3);
		meta4.setDisplayName(ChatColor.GREEN + "4 EXP");
		exp4.setItemMeta(meta4);
		meta5.setDisplayName(ChatColor.GREEN + "5 EXP");
		exp5.setItemMeta(meta5);
		meta10.setDisplayName(ChatColor.GREEN + "10 EXP");
		exp10.setItemMeta(meta10);		
		
		Action action = event.getAction();
		Player player = event.getPlayer();
		
		// Only right-clicking a block uses an item; clicking air or left-clicking does nothing.
		if(action == Action.RIGHT_CLICK_BLOCK)
        {
			final ItemStack hand = player.getItemInHand();
			// The pickup sound plays at the player's own position with volume 1 and pitch 0.
			Location location = player.getLocation();
			// an empty hand has no item meta
			if(hand.getItemMeta() == null) return;
			// Matching is by meta equality with a template, so the held item must carry the same
			// named meta; the stack must hold more than one, so a lone last item is never
			// consumed. Example: a stack of 3 named 1 EXP grants 1 point and leaves 2.
			if(hand.getItemMeta().equals(meta1)&&hand.getAmount()>1)
        		{
					player.giveExp(1);
					location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
        			// Removes one item from the held stack per successful use.
        			hand.setAmount(hand.getAmount()-1);
        		}
			// The templates carry distinct names, so a given held meta can equal at most one of
			// them and only one of these blocks grants experience per click.
			if(hand.getItemMeta().equals(meta2)&&hand.getAmount()>1)
    		{
				player.giveExp(2);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}			
			if(hand.getItemMeta().equals(meta3)&&hand.getAmount()>1)
    		{
				player.giveExp(3);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}			
			if(hand.getItemMeta().equals(meta4)&&hand.getAmount()>1)
    		{
				player.giveExp(4);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}			
			if(hand.getItemMeta().equals(meta5)&&hand.getAmount()>1)
    		{
				player.giveExp(5);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}	
			// A 10-point item is spent the same way as the smaller ones.
			if(hand.getItemMeta().equals(meta10)&&hand.getAmount()>1)
    		{
				player.giveExp(10);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}
        }
		
	}
	
	@EventHandler
	public void onPlayerInteractPlayer(PlayerInteractEntityEvent event)
	{
		meta1.setDisplayName(ChatColor.GREEN + "1 EXP");
		exp1.setItemMeta(meta1);
		meta2.setDisplayName(ChatColor.GREEN + "2 EXP");
		exp2.setItemMeta(meta2);
		meta3.setDisplayName(ChatColor.GREEN + "3 EXP");
		exp3.setItemMeta(meta3);
		meta4.setDisplayName(ChatColor.GREEN + "4 EXP");
		exp4.setItemMeta(meta4);
		meta5.setDisplayName(ChatColor.GREEN + "5 EXP");
		exp5.setItemMeta(meta5);
		meta10.setDisplayName(ChatColor.GREEN + "10 EXP");
		exp10.setItemMeta(meta10);		
		
		// Here the experience goes to the clicked entity, and only when that entity is a player,
		// while the clicker's stack pays for it.
		Entity entity = event.getRightClicked();
		Player player = event.getPlayer();
		final ItemStack hand = player.getItemInHand();
		// The sound is played at the target player's location, not the clicker's.
		Location location = entity.getLocation();
		if(entity instanceof Player)
        {
			// an empty hand has no item meta
			if(hand.getItemMeta() == null) return;
			// Same rule as in onPlayerInteract: the meta must equal a template and the hand must
			// hold more than one item.
			if(hand.getItemMeta().equals(meta1)&&hand.getAmount()>1)
        		{
					((Player) entity).giveExp(1);
					player.giveExp(0);
					location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
        			// The clicker loses one item while the clicked player receives the points.
        			hand.setAmount(hand.getAmount()-1);
        		}
			if(hand.getItemMeta().equals(meta2)&&hand.getAmount()>1)
    		{
				((Player) entity).giveExp(2);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}			
			if(hand.getItemMeta().equals(meta3)&&hand.getAmount()>1)
    		{
				((Player) entity).giveExp(3);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}			
			if(hand.getItemMeta().equals(meta4)&&hand.getAmount()>1)
    		{
				((Player) entity).giveExp(4);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}			
			if(hand.getItemMeta().equals(meta5)&&hand.getAmount()>1)
    		{
				((Player) entity).giveExp(5);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}	
			if(hand.getItemMeta().equals(meta10)&&hand.getAmount()>1)
    		{
				((Player) entity).giveExp(10);
				location.getWorld().playSound(location, Sound.ORB_PICKUP, 1, 0);
    			hand.setAmount(hand.getAmount()-1);
    		}
        }
		
	}
	
}
