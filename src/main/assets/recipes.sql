CREATE TABLE tag (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE recipe (_id INTEGER PRIMARY KEY, title TEXT NOT NULL, header TEXT NOT NULL,
  ingredients TEXT NOT NULL, method TEXT NOT NULL, nutrition TEXT NOT NULL);
CREATE TABLE recipe_tag (recipe_id INTEGER NOT NULL REFERENCES recipe, tag_id INTEGER NOT NULL REFERENCES tag,
  PRIMARY KEY (recipe_id, tag_id));
CREATE TABLE favorite (recipe_id INTEGER PRIMARY KEY REFERENCES recipe);

INSERT INTO tag VALUES (1, 'Breakfast');
INSERT INTO tag VALUES (2, 'Main Dishes');
INSERT INTO tag VALUES (3, 'Desserts');

INSERT INTO recipe VALUES (1, 'Banana Oat Pancakes',
'Serves 2. Naturally sweet pancakes made in a blender. Use oats labelled gluten-free.',
'2 ripe bananas
2 eggs
1 cup gluten-free rolled oats
1 tsp baking powder
1/2 tsp cinnamon
Pinch of salt
1 tbsp butter, for the pan',
'Blend the bananas, eggs, oats, baking powder, cinnamon and salt until smooth, then rest the batter 5 minutes. Melt a little butter in a frying pan over medium heat. Pour in 1/4 cup of batter for each pancake, cook until bubbles form, flip and cook 1 minute more.',
'Per serving: 390 calories, 13 g fat, 57 g carbohydrate, 13 g protein.');

INSERT INTO recipe VALUES (2, 'Spinach and Feta Frittata',
'Serves 4. Good for breakfast or a light supper with a salad.',
'8 eggs
1/4 cup milk
2 cups baby spinach
1/2 cup crumbled feta
1 small onion, sliced
1 tbsp olive oil
Salt and pepper',
'Heat the oven to 180 C. Whisk the eggs with the milk, salt and pepper. Soften the onion in the oil in an oven-safe pan, add the spinach and stir until wilted. Pour in the eggs, scatter the feta over and cook 3 minutes without stirring. Bake 12 to 15 minutes until set.',
'Per serving: 240 calories, 17 g fat, 4 g carbohydrate, 17 g protein.');

INSERT INTO recipe VALUES (3, 'Lemon Herb Roast Chicken',
'Serves 4. A whole chicken roasted over potatoes.',
'1 whole chicken, about 1.6 kg
1 lemon, halved
4 cloves garlic
2 tbsp olive oil
1 tbsp chopped rosemary
1 tbsp chopped thyme
800 g small potatoes, halved
Salt and pepper',
'Heat the oven to 200 C. Toss the potatoes with half the oil and season them. Rub the chicken with the rest of the oil, the herbs, salt and pepper, and put the lemon and garlic inside. Roast the chicken on the potatoes for about 1 hour 20 minutes, until the juices run clear. Rest 10 minutes before carving.',
'Per serving: 610 calories, 32 g fat, 34 g carbohydrate, 46 g protein.');

INSERT INTO recipe VALUES (4, 'Chicken Stir-Fry with Rice',
'Serves 4. Tamari stands in for soy sauce, which usually contains wheat.',
'2 chicken breasts, sliced thin
1 red pepper, sliced
1 head broccoli, in florets
2 carrots, sliced
1 tbsp vegetable oil
2 cups cooked rice

Sauce
3 tbsp gluten-free tamari
1 tbsp honey
1 tsp grated ginger
1 clove garlic, crushed
1 tsp cornstarch in 2 tbsp water',
'Mix the sauce ingredients. Stir-fry the chicken in the hot oil for 5 minutes and set it aside. Stir-fry the vegetables for 4 minutes, return the chicken, pour in the sauce and stir until it thickens. Serve over the rice.',
'Per serving: 420 calories, 8 g fat, 52 g carbohydrate, 33 g protein.');

INSERT INTO recipe VALUES (5, 'Flourless Chocolate Cake',
'Serves 8. A dense cake with no flour at all.',
'200 g dark chocolate
150 g butter
150 g sugar
4 eggs
30 g cocoa powder

Topping
1 tbsp cocoa powder
Berries to serve',
'Heat the oven to 170 C and line a 20 cm tin. Melt the chocolate with the butter. Beat the eggs with the sugar until pale, fold in the chocolate, then sift in the cocoa and fold again. Bake 25 to 30 minutes, until just set. Cool in the tin, dust with cocoa and serve with berries.',
'Per serving: 400 calories, 28 g fat, 33 g carbohydrate, 6 g protein.');

INSERT INTO recipe VALUES (6, 'Coconut Rice Pudding',
'Serves 4. Creamy pudding cooked on the stove.',
'3/4 cup short-grain rice
1 can (400 ml) coconut milk
1 1/2 cups milk
1/3 cup sugar
1 tsp vanilla extract
Pinch of salt',
'Put the rice, coconut milk, milk, sugar and salt in a pan and bring to a simmer. Cook gently for 30 to 35 minutes, stirring often, until the rice is tender and creamy. Stir in the vanilla and serve warm or cold.',
'Per serving: 420 calories, 22 g fat, 52 g carbohydrate, 6 g protein.');

INSERT INTO recipe_tag VALUES (1, 1);
INSERT INTO recipe_tag VALUES (2, 1);
INSERT INTO recipe_tag VALUES (2, 2);
INSERT INTO recipe_tag VALUES (3, 2);
INSERT INTO recipe_tag VALUES (4, 2);
INSERT INTO recipe_tag VALUES (5, 3);
INSERT INTO recipe_tag VALUES (6, 3);
